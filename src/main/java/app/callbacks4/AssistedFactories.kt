package app.callbacks4

/*
 * The fragment component's eleven assisted-factory slots (FragmentComponent providerC to providerM),
 * which SwitchingProvider builds for kind 0 with ids 0 to 10. Each keeps the provider that made it,
 * as Hilt's generated factories do; no fragment asks for one of them.
 */

class AssistedCreator(val switchingProvider: SwitchingProvider)

class AssistedBuilder(val switchingProvider: SwitchingProvider)

class AssistedSupplier(val switchingProvider: SwitchingProvider)

class AssistedProducer(val switchingProvider: SwitchingProvider)

class AssistedMaker(val switchingProvider: SwitchingProvider)

class AssistedAssembler(val switchingProvider: SwitchingProvider)

class AssistedGenerator(val switchingProvider: SwitchingProvider)

class AssistedSource(val switchingProvider: SwitchingProvider)

class AssistedFactoryHolder(val switchingProvider: SwitchingProvider)

class AssistedInstantiator(val switchingProvider: SwitchingProvider)

class AssistedConstructor(val switchingProvider: SwitchingProvider)
