package app.session

import com.lormeria.sen.data.TodaySyncEditionsResponse
import com.lormeria.sen.data.TodaySyncJumpsResponse
import com.lormeria.sen.data.model.server.AndroidProductsResponse

/**
 * Bundled result of sync operations.
 *
 * @property flag Optional flag.
 * @property editions Optional editions sync payload.
 * @property jumps Optional jumps sync payload.
 * @property products Optional Android products payload.
 */
class SyncBundle(
  val flag: Boolean?,
  val editions: TodaySyncEditionsResponse?,
  val jumps: TodaySyncJumpsResponse?,
  val products: AndroidProductsResponse?,
)
