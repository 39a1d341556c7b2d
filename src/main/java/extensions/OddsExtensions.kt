package extensions

import app.util.displayItems

/** The odds feed's lists may hold nulls; only the present entries are shown. */
fun <T : Any> List<T?>.normalized(): List<T> = displayItems()
