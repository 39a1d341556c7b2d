package com.lormeria.maxwell.feature.news.v2.domain.persistence.db

object DataConstants {
    /** Schema version of NewsV2Database (NewsV2Database_Impl opens version 2). */
    const val VERSION = 2
}
