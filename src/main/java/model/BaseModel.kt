package model

/**
 * Common base of the feed items (news, trades, seasonal articles).
 */
open class BaseModel
