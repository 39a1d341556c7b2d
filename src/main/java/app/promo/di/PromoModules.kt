/*
 * Declares the promo feature's Koin modules for view model, domain and data layers, exposed
 * together in one list.
 */
package app.promo.di

import app.promo.PromoRepository
import app.promo.PromoUseCase
import com.lormeria.sen.promo.domain.db.PromoDatabase
import org.koin.dsl.module
import promo.PromoViewModel

class PromoModules {
	
	val viewModelModule = module {
		factory { PromoViewModel(get()) }
	}
	
	val domainModule = module {
		single { PromoRepository(get(), get(), get(), get()) }
		factory { PromoUseCase(get(), get()) }
	}
	
	val dataModule = module {
		// One database instance is shared for the whole Koin context.
		single { PromoDatabase.create(get()) as PromoDatabase }
		// Each DAO request reuses the single PromoDatabase rather than opening its own.
		factory { get<PromoDatabase>().promoDao() }
		factory { get<PromoDatabase>().secondaryDao() }
	}
	
	val modules = listOf(
		viewModelModule, domainModule, dataModule
	)
}
