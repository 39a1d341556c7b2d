package com.lormeria.sen.promo.domain.db;

import androidx.room.InvalidationTracker;

import e6.g0_2;
import e6.i0_2;

import i6.h_2;

import app.repository.PodcastListSource;
import app.repository.PromoDaoImpl;
import app.repository.PromoPrintDaoImpl;
import app.repository.ShowRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PromoDatabase_Impl extends PromoDatabase {
    public volatile PodcastListSource promoDaoInstance;
    public volatile ShowRepository promoPrintDao;

    @Override // com.lormeria.sen.promo.domain.db.PromoDatabase
    public PodcastListSource promoDao() {
        PodcastListSource promoListDao;
        // Double-checked lazy init: the volatile field lets the fast path skip locking once set,
        // and the re-check under the lock keeps two threads from building separate DAOs.
        if (this.promoDaoInstance != null) {
            return this.promoDaoInstance;
        }
        synchronized (this) {
            if (this.promoDaoInstance == null) {
                this.promoDaoInstance = new PromoDaoImpl(this);
            }
            promoListDao = this.promoDaoInstance;
        }
        return promoListDao;
    }

    @Override // com.lormeria.sen.promo.domain.db.PromoDatabase
    public ShowRepository secondaryDao() {
        ShowRepository promoPrintDao;
        if (this.promoPrintDao != null) {
            return this.promoPrintDao;
        }
        // Reads the field inside the lock so the returned instance is the one every caller shares.
        synchronized (this) {
            if (this.promoPrintDao == null) {
                this.promoPrintDao = new PromoPrintDaoImpl(this);
            }
            promoPrintDao = this.promoPrintDao;
        }
        return promoPrintDao;
    }

    @Override // e6.g0_2
    public InvalidationTracker g() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Observed tables are "promo" and "promo_print"; both maps are empty, so no shadow tables
        // or views are tracked.
        return new InvalidationTracker(this, hashMap, hashMap2, "promo", "promo_print");
    }

    @Override // e6.g0_2
    public h_2 h(e6.g_2 databaseConfiguration) {
        i0_2 roomOpenHelper = new i0_2(databaseConfiguration, new i0_2.b_2(1) {
            @Override // e6.i0_2.b_2
            public void a(i6.g_2 supportSqliteDatabase) {
                // The primary key is composite (promoId, targetChannelId), so one promo may exist
                // once per target channel.
                supportSqliteDatabase.p("CREATE TABLE IF NOT EXISTS `promo` (`promoId` TEXT NOT NULL, `targetChannelId` TEXT NOT NULL, `channelId` TEXT NOT NULL, `title` TEXT, `subtitle` TEXT, `ctaLabel` TEXT, `maximumViewsPerDay` INTEGER NOT NULL, `maximumViewsTotal` INTEGER NOT NULL, `printPercentage` INTEGER NOT NULL, `promotedChannelImageUrl` TEXT, PRIMARY KEY(`promoId`, `targetChannelId`))");
                supportSqliteDatabase.p("CREATE TABLE IF NOT EXISTS `promo_print` (`promoId` TEXT NOT NULL, `active` INTEGER NOT NULL, `lifetimeCount` INTEGER NOT NULL, `date` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`promoId`))");
                supportSqliteDatabase.p("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the schema identity hash; it must equal the first hash passed to
                // the open helper below, or the stored schema is taken as mismatched on open.
                supportSqliteDatabase.p("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '58630850dc1ff431c8090a8c454f3050')");
            }

            @Override // e6.i0_2.b_2
            public void b(i6.g_2 supportSqliteDatabase) {
                // Destructive path: drops both tables and then lets each registered callback
                // react, so all stored promo and print counts are lost.
                supportSqliteDatabase.p("DROP TABLE IF EXISTS `promo`");
                supportSqliteDatabase.p("DROP TABLE IF EXISTS `promo_print`");
                if (PromoDatabase_Impl.this.h != null) {
                    int size = PromoDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((g0_2.b_2) PromoDatabase_Impl.this.h.get(i)).b(supportSqliteDatabase);
                    }
                }
            }

            @Override // e6.i0_2.b_2
            public void c(i6.g_2 supportSqliteDatabase) {
                if (PromoDatabase_Impl.this.h != null) {
                    int size = PromoDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((g0_2.b_2) PromoDatabase_Impl.this.h.get(i)).a(supportSqliteDatabase);
                    }
                }
            }

            @Override // e6.i0_2.b_2
            public void d(i6.g_2 supportSqliteDatabase) {
                // The database is stored before the other open steps so later work during opening
                // can already use it.
                PromoDatabase_Impl.this.a = supportSqliteDatabase;
                PromoDatabase_Impl.this.x(supportSqliteDatabase);
                if (PromoDatabase_Impl.this.h != null) {
                    int size = PromoDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((g0_2.b_2) PromoDatabase_Impl.this.h.get(i)).c(supportSqliteDatabase);
                    }
                }
            }

            @Override // e6.i0_2.b_2
            public void e(i6.g_2 supportSqliteDatabase) {
            }

            @Override // e6.i0_2.b_2
            public void f(i6.g_2 supportSqliteDatabase) {
                g6.b_2.b(supportSqliteDatabase);
            }

            @Override // e6.i0_2.b_2
            public i0_2.c_2 g(i6.g_2 supportSqliteDatabase) {
                HashMap hashMap = new HashMap(10);
                // The fourth argument is the primary key position: 1 for promoId and 2 for
                // targetChannelId, 0 for columns outside the key.
                hashMap.put("promoId", new g6.f_2.a_2("promoId", "TEXT", true, 1, null, 1));
                hashMap.put("targetChannelId", new g6.f_2.a_2("targetChannelId", "TEXT", true, 2, null, 1));
                hashMap.put("channelId", new g6.f_2.a_2("channelId", "TEXT", true, 0, null, 1));
                hashMap.put("title", new g6.f_2.a_2("title", "TEXT", false, 0, null, 1));
                hashMap.put("subtitle", new g6.f_2.a_2("subtitle", "TEXT", false, 0, null, 1));
                hashMap.put("ctaLabel", new g6.f_2.a_2("ctaLabel", "TEXT", false, 0, null, 1));
                hashMap.put("maximumViewsPerDay", new g6.f_2.a_2("maximumViewsPerDay", "INTEGER", true, 0, null, 1));
                hashMap.put("maximumViewsTotal", new g6.f_2.a_2("maximumViewsTotal", "INTEGER", true, 0, null, 1));
                hashMap.put("printPercentage", new g6.f_2.a_2("printPercentage", "INTEGER", true, 0, null, 1));
                hashMap.put("promotedChannelImageUrl", new g6.f_2.a_2("promotedChannelImageUrl", "TEXT", false, 0, null, 1));
                g6.f_2 tableInfo = new g6.f_2("promo", hashMap, new HashSet(0), new HashSet(0));
                g6.f_2 existingTableInfo = g6.f_2.a(supportSqliteDatabase, "promo");
                // Any difference in columns, types, nullability or key order from the live table
                // fails validation, and the message names both shapes for diagnosis.
                if (!tableInfo.equals(existingTableInfo)) {
                    return new i0_2.c_2(false, "promo(com.lormeria.sen.promo.domain.model.db.PromoEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + existingTableInfo);
                }
                HashMap hashMap2 = new HashMap(5);
                hashMap2.put("promoId", new g6.f_2.a_2("promoId", "TEXT", true, 1, null, 1));
                hashMap2.put("active", new g6.f_2.a_2("active", "INTEGER", true, 0, null, 1));
                hashMap2.put("lifetimeCount", new g6.f_2.a_2("lifetimeCount", "INTEGER", true, 0, null, 1));
                hashMap2.put("date", new g6.f_2.a_2("date", "TEXT", true, 0, null, 1));
                hashMap2.put("count", new g6.f_2.a_2("count", "INTEGER", true, 0, null, 1));
                g6.f_2 tableInfo2 = new g6.f_2("promo_print", hashMap2, new HashSet(0), new HashSet(0));
                g6.f_2 existingTableInfo2 = g6.f_2.a(supportSqliteDatabase, "promo_print");
                if (!tableInfo2.equals(existingTableInfo2)) {
                    return new i0_2.c_2(false, "promo_print(com.lormeria.sen.promo.domain.model.db.PromoPrintEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + existingTableInfo2);
                }
                // Only reached when both tables match their expected shape.
                return new i0_2.c_2(true, null);
            }
        }, "58630850dc1ff431c8090a8c454f3050", "4c7f4b3a7b2a973cc77a82a411c21de5");
        return databaseConfiguration.c.a(h_2.b_2.a(databaseConfiguration.a).c(databaseConfiguration.b).b(roomOpenHelper).a());
    }

    @Override // e6.g0_2
    public List<f6.b_2> j(Map<Class<? extends f6.a_2>, f6.a_2> map) {
        return new ArrayList();
    }

    @Override // e6.g0_2
    public Set<Class<? extends f6.a_2>> p() {
        return new HashSet();
    }

    @Override // e6.g0_2
    public Map<Class<?>, List<Class<?>>> q() {
        HashMap hashMap = new HashMap();
        hashMap.put(PodcastListSource.class, PromoDaoImpl.getRequiredConverters());
        hashMap.put(ShowRepository.class, PromoPrintDaoImpl.getRequiredConverters());
        return hashMap;
    }
}
