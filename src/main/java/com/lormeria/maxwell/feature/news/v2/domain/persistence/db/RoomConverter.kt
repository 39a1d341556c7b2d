package com.lormeria.maxwell.feature.news.v2.domain.persistence.db

/**
 * Type converters of NewsV2Database; every stored column is a plain SQLite type, so it holds none.
 */
class RoomConverter
