package app.di

class SecondaryFeatureModules {
    /**
     * The module registers nothing; it only fills the allModules list.
     */
    val module : q00.a_2 = w00.b_2.b(false, { _: q00.a_2 ->
    }, 1, null)

    val allModules : List<q00.a_2>
        get() = listOf(module)

}
