/*
 * Registers Dagger 1 providers for every type that WebServicesModule can build, so the object
 * graph can resolve the app's web service interfaces from one HTTP stack. getBindings adds one
 * ProvidesBinding per key. Each binding holds the module instance, asks the Linker in attach for
 * the bindings of its inputs, and in get calls the matching module method with their values. Data
 * flows in one chain: ObjectMapper feeds Converter, Converter and OkHttpClient feed RestAdapter,
 * RestAdapter feeds each Retrofit API proxy, and each proxy feeds the web service that wraps it.
 * attach must run before get, because input binding fields stay null until then.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.AuthenticationRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ChannelInfoRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.DocumentCategoryRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.LocationRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.MyBoxInformationRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.NeighborsRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.PlaybackRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerActionsRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerConfigRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerConfigRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.StatRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.UserRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.app.AuthenticationWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ChannelInfoWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.DocumentCategoryWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorInformationWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorLocationService;
import com.lanvanor.audioeverywheresdk.webservices.app.NeighborsWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.PlaybackWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ServerActionsWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ServerConfigWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.StatWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.UserWebService;
import com.fasterxml.jackson.databind.ObjectMapper;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

import retrofit.RestAdapter;
import retrofit.converter.Converter;

/**
 * Adapter that Dagger 1 loads for WebServicesModule: it declares the module's entry points,
 * creates the module when the caller passes none, and contributes one binding per provided type to
 * the graph.
 */
public final class WebServicesModule$$ModuleAdapter extends ModuleAdapter<WebServicesModule> {
  /**
   * Keys the graph exposes as entry points for this module. Each plain entry is a fully qualified
   * type name and must equal a key contributed in getBindings, or the graph cannot satisfy it. The
   * Retrofit API types and ServerConfigRetrofitWebService are bound but not listed, so they are
   * reached only as inputs of listed types.
   */
  private static final String[] INJECTS = { "com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorInformationWebService", "members/com.lanvanor.audioeverywheresdk.webservices.app.PlaybackWebService", "com.lanvanor.audioeverywheresdk.webservices.app.ChannelInfoWebService", "com.lanvanor.audioeverywheresdk.webservices.app.DocumentCategoryWebService", "com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorLocationService", "com.lanvanor.audioeverywheresdk.webservices.app.AuthenticationWebService", "com.lanvanor.audioeverywheresdk.webservices.app.NeighborsWebService", "com.lanvanor.audioeverywheresdk.webservices.app.ServerConfigWebService", "com.lanvanor.audioeverywheresdk.webservices.app.ServerActionsWebService", "com.lanvanor.audioeverywheresdk.webservices.app.UserWebService", "com.lanvanor.audioeverywheresdk.webservices.app.StatWebService" };
  /**
   * No static fields are injected, so this array stays empty.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * No other modules are included, so the graph for this module consists only of the bindings
   * contributed below.
   */
  private static final Class<?>[] INCLUDES = { };

  public WebServicesModule$$ModuleAdapter() {
    // In Dagger 1 argument order: overrides is false, so these bindings may not replace same-key
    // bindings from other modules. complete is false, so the module may depend on keys it does not
    // bind itself. library is true, so bindings that no entry point reaches are not reported as
    // unused.
    super(com.lanvanor.audioeverywheresdk.dependenceinjection.WebServicesModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Dagger passes the module instance to use, either one the caller supplied or one from
   * newModule. Every binding is built around that same instance, so its boxEndPoint and apiVersion
   * fields are shared by all of them. Each key string is the fully qualified name of the provided
   * type and is what other bindings pass to requestBinding. A renamed type therefore needs its key
   * changed here, in INJECTS, and in every attach that asks for it.
   */
  @Override
  public void getBindings(BindingsGroup bindings, WebServicesModule module) {
    // Base of the chain: the ObjectMapper and OkHttpClient bindings take no inputs. Every other
    // binding below depends on them, directly or through others.
    bindings.contributeProvidesBinding("com.fasterxml.jackson.databind.ObjectMapper", new ProvidesObjectMapperProvidesAdapter(module));
    bindings.contributeProvidesBinding("retrofit.converter.Converter", new ProvidesConverterProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.squareup.okhttp.OkHttpClient", new ProvidesOkHttpClientProvidesAdapter(module));
    // RestAdapter is the single input requested by each Retrofit API binding. All API proxies
    // therefore get the same endpoint, converter and HTTP client settings.
    bindings.contributeProvidesBinding("retrofit.RestAdapter", new ProvideRestAdapterProvidesAdapter(module));
    // Retrofit API proxies, each created from the RestAdapter binding. Each proxy is then the sole
    // input of the matching web service binding further down.
    bindings.contributeProvidesBinding("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ChannelInfoRetrofitAPI", new ProvidesChannelInfoRetrofitAPIProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.PlaybackRetrofitAPI", new ProvidesPlaybackRetrofitAPIProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.MyBoxInformationRetrofitAPI", new ProvidesMyBoxInformationRetrofitAPIProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.LocationRetrofitApi", new ProvidesExxtractorLocationRetrofitApiProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.DocumentCategoryRetrofitAPI", new ProvidesDocumentCategoryRetrofitAPIProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.AuthenticationRetrofitApi", new ProvidesAuthenticationRetrofitApiProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.UserRetrofitApi", new ProvidesUserRetrofitApiProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.NeighborsRetrofitApi", new ProvidesNeighborsRetrofitApiProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerConfigRetrofitApi", new ProvidesServerConfigRetrofitApiProvidesAdapter(module));
    // Web service bindings, each wrapping one Retrofit API proxy. The ChannelInfo, Playback and
    // ExxtractorInformation services also receive the module's apiVersion.
    bindings.contributeProvidesBinding("com.lanvanor.audioeverywheresdk.webservices.app.ChannelInfoWebService", new ProvideChannelInfoRetrofitWebServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.lanvanor.audioeverywheresdk.webservices.app.PlaybackWebService", new ProvidesPlaybackRetrofitWebServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorInformationWebService", new ProvidesMyBoxInformationWebServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorLocationService", new ProvidesExxtractorLocationServicesProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.lanvanor.audioeverywheresdk.webservices.app.DocumentCategoryWebService", new ProvidesDocumentCategoryServicesProvidesAdapter(module));
    // AuthenticationWebService is bound through the class named
    // ProvidesUserWebServiceProvidesAdapter, while UserWebService uses
    // ProvidesUserWebServiceProvidesAdapter2. Both report providesUserWebService as their method
    // name, so only the class and the key tell them apart.
    bindings.contributeProvidesBinding("com.lanvanor.audioeverywheresdk.webservices.app.AuthenticationWebService", new ProvidesUserWebServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.lanvanor.audioeverywheresdk.webservices.app.UserWebService", new ProvidesUserWebServiceProvidesAdapter2(module));
    bindings.contributeProvidesBinding("com.lanvanor.audioeverywheresdk.webservices.app.NeighborsWebService", new ProvideNeighborsWebServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.lanvanor.audioeverywheresdk.webservices.app.ServerConfigWebService", new ProvidesServerConfigWebServiceProvidesAdapter(module));
    // Unlike the ServerConfigWebService binding, this key depends on RestAdapter directly. Its
    // module method builds its own ServerConfigRetrofitApi proxy instead of requesting the
    // ServerConfigRetrofitApi binding.
    bindings.contributeProvidesBinding("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerConfigRetrofitWebService", new ProvidesServerConfigRetrofitWebServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.lanvanor.audioeverywheresdk.webservices.app.ServerActionsWebService", new ProvidesServerActionsWebServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerActionsRetrofitApi", new ProvidesServerActionsRetrofitApiProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.StatRetrofitApi", new ProvidesStatRetrofitApiProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.lanvanor.audioeverywheresdk.webservices.app.StatWebService", new ProvidesStatWebServiceProvidesAdapter(module));
  }

  /**
   * Used when the graph is created without an explicit module instance. Such a module starts with
   * boxEndPoint and apiVersion null, because nothing here calls its setters.
   */
  @Override
  public WebServicesModule newModule() {
    return new WebServicesModule();
  }

  /**
   * Simple name: providesStatWebService
   */
  public static final class ProvidesStatWebServiceProvidesAdapter extends ProvidesBinding<StatWebService> implements Provider<StatWebService> {
    /**
     * Module whose provide method runs on each get; it is the same instance that every other
     * binding from getBindings holds.
     */
    private final WebServicesModule module;
    /**
     * Input binding that attach fills in; it is null until the Linker has attached this binding,
     * so get must not run earlier.
     */
    private Binding<StatRetrofitApi> statRetrofitApiBinding;

    public ProvidesStatWebServiceProvidesAdapter(WebServicesModule module) {
      // The arguments are the provided key, singleton false, and the module class and method name
      // Dagger uses in messages. Because singleton is false, get calls the module method again on
      // every request instead of caching a result.
      super("com.lanvanor.audioeverywheresdk.webservices.app.StatWebService", false, "com.lanvanor.audioeverywheresdk.dependenceinjection.WebServicesModule", "providesStatWebService");
      this.module = module;
      // Library binding, so Dagger does not flag it when no entry point uses it.
      setLibrary(true);
    }

    /**
     * The Linker runs this during linking, before any get. Requesting the key here lets the Linker
     * confirm that StatRetrofitApi is bound and link that binding too.
     */
    @Override
    public void attach(Linker linker) {
      // The key is requested on behalf of WebServicesModule and with this class's loader, which
      // the Linker uses to load the requested type.
      statRetrofitApiBinding = (Binding<StatRetrofitApi>) linker.requestBinding("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.StatRetrofitApi", WebServicesModule.class, getClass().getClassLoader());
    }

    @Override
    public StatWebService get() {
      // Resolves the API proxy first, then hands it to the module. Tracing a request for
      // StatWebService, module methods complete in this order: provideObjectMapper,
      // provideConverter, provideOkHttpClient, provideRestAdapter, provideStatRetrofitApi,
      // provideStatWebService. That is six calls, with nothing reused between requests.
      return module.provideStatWebService(statRetrofitApiBinding.get());
    }
  }

  /**
   * Simple name: providesStatRetrofitApi
   */
  public static final class ProvidesStatRetrofitApiProvidesAdapter extends ProvidesBinding<StatRetrofitApi> implements Provider<StatRetrofitApi> {
    private final WebServicesModule module;
    /**
     * Filled in by attach with the RestAdapter binding, which all Retrofit API bindings share by
     * key.
     */
    private Binding<RestAdapter> restAdapterBinding;

    public ProvidesStatRetrofitApiProvidesAdapter(WebServicesModule module) {
      super("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.StatRetrofitApi", false, "com.lanvanor.audioeverywheresdk.dependenceinjection.WebServicesModule", "providesStatRetrofitApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapterBinding = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", WebServicesModule.class, getClass().getClassLoader());
    }

    @Override
    public StatRetrofitApi get() {
      // The RestAdapter binding is unscoped, so each proxy returned here sits on a freshly built
      // RestAdapter and OkHttpClient.
      return module.provideStatRetrofitApi(restAdapterBinding.get());
    }
  }

  /**
   * Simple name: providesServerActionsRetrofitApi
   */
  public static final class ProvidesServerActionsRetrofitApiProvidesAdapter extends ProvidesBinding<ServerActionsRetrofitApi> implements Provider<ServerActionsRetrofitApi> {
    private final WebServicesModule module;
    /**
     * Requested by key retrofit.RestAdapter in attach. It stays null if get runs before linking.
     */
    private Binding<RestAdapter> restAdapterBinding;

    public ProvidesServerActionsRetrofitApiProvidesAdapter(WebServicesModule module) {
      super("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerActionsRetrofitApi", false, "com.lanvanor.audioeverywheresdk.dependenceinjection.WebServicesModule", "providesServerActionsRetrofitApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapterBinding = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", WebServicesModule.class, getClass().getClassLoader());
    }

    @Override
    public ServerActionsRetrofitApi get() {
      // Builds a ServerActionsRetrofitApi proxy from a new RestAdapter. The proxy also serves as
      // the input of ServerActionsWebService.
      return module.provideServerActionsRetrofitApi(restAdapterBinding.get());
    }
  }

  /**
   * Simple name: providesServerActionsWebService
   */
  public static final class ProvidesServerActionsWebServiceProvidesAdapter extends ProvidesBinding<ServerActionsWebService> implements Provider<ServerActionsWebService> {
    private final WebServicesModule module;
    /**
     * Points at the ServerActionsRetrofitApi binding rather than RestAdapter, so this service
     * always goes through that binding's proxy.
     */
    private Binding<ServerActionsRetrofitApi> serverActionsRetrofitApiBinding;

    public ProvidesServerActionsWebServiceProvidesAdapter(WebServicesModule module) {
      super("com.lanvanor.audioeverywheresdk.webservices.app.ServerActionsWebService", false, "com.lanvanor.audioeverywheresdk.dependenceinjection.WebServicesModule", "providesServerActionsWebService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // This request makes the Linker attach ServerActionsRetrofitApiProvidesAdapter as well,
      // which in turn requests RestAdapter.
      serverActionsRetrofitApiBinding = (Binding<ServerActionsRetrofitApi>) linker.requestBinding("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerActionsRetrofitApi", WebServicesModule.class, getClass().getClassLoader());
    }

    @Override
    public ServerActionsWebService get() {
      // The returned service is built by the module around the proxy just resolved; each call
      // yields a new service and a new proxy.
      return module.provideServerActionsWebService(serverActionsRetrofitApiBinding.get());
    }
  }

  /**
   * Simple name: providesServerConfigRetrofitWebService
   */
  public static final class ProvidesServerConfigRetrofitWebServiceProvidesAdapter extends ProvidesBinding<ServerConfigRetrofitWebService> implements Provider<ServerConfigRetrofitWebService> {
    private final WebServicesModule module;
    /**
     * This binding depends on RestAdapter alone, not on the ServerConfigRetrofitApi binding.
     */
    private Binding<RestAdapter> restAdapterBinding;

    public ProvidesServerConfigRetrofitWebServiceProvidesAdapter(WebServicesModule module) {
      super("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerConfigRetrofitWebService", false, "com.lanvanor.audioeverywheresdk.dependenceinjection.WebServicesModule", "providesServerConfigRetrofitWebService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapterBinding = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", WebServicesModule.class, getClass().getClassLoader());
    }

    @Override
    public ServerConfigRetrofitWebService get() {
      // The module creates the proxy itself inside provideServerConfigRetrofitWebService, so no
      // ServerConfigRetrofitApi binding is resolved on this path.
      return module.provideServerConfigRetrofitWebService(restAdapterBinding.get());
    }
  }

  /**
   * Simple name: providesServerConfigWebService
   */
  public static final class ProvidesServerConfigWebServiceProvidesAdapter extends ProvidesBinding<ServerConfigWebService> implements Provider<ServerConfigWebService> {
    private final WebServicesModule module;
    /**
     * Holds the ServerConfigRetrofitApi binding, so this service's proxy comes from that binding's
     * get.
     */
    private Binding<ServerConfigRetrofitApi> serverConfigRetrofitApiBinding;

    public ProvidesServerConfigWebServiceProvidesAdapter(WebServicesModule module) {
      super("com.lanvanor.audioeverywheresdk.webservices.app.ServerConfigWebService", false, "com.lanvanor.audioeverywheresdk.dependenceinjection.WebServicesModule", "providesServerConfigWebService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      serverConfigRetrofitApiBinding = (Binding<ServerConfigRetrofitApi>) linker.requestBinding("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerConfigRetrofitApi", WebServicesModule.class, getClass().getClassLoader());
    }

    @Override
    public ServerConfigWebService get() {
      // Two module calls back this result: provideServerConfigRetrofitApi builds the proxy, then
      // provideServerConfigWebService wraps it.
      return module.provideServerConfigWebService(serverConfigRetrofitApiBinding.get());
    }
  }

  /**
   * Simple name: provideNeighborsWebService
   */
  public static final class ProvideNeighborsWebServiceProvidesAdapter extends ProvidesBinding<NeighborsWebService> implements Provider<NeighborsWebService> {
    private final WebServicesModule module;
    /**
     * Set by attach to the NeighborsRetrofitApi binding.
     */
    private Binding<NeighborsRetrofitApi> neighborsRetrofitApiBinding;

    public ProvideNeighborsWebServiceProvidesAdapter(WebServicesModule module) {
      super("com.lanvanor.audioeverywheresdk.webservices.app.NeighborsWebService", false, "com.lanvanor.audioeverywheresdk.dependenceinjection.WebServicesModule", "provideNeighborsWebService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      neighborsRetrofitApiBinding = (Binding<NeighborsRetrofitApi>) linker.requestBinding("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.NeighborsRetrofitApi", WebServicesModule.class, getClass().getClassLoader());
    }

    @Override
    public NeighborsWebService get() {
      // Resolves a fresh NeighborsRetrofitApi proxy and passes it to the module, which wraps it
      // without apiVersion.
      return module.provideNeighborsWebService(neighborsRetrofitApiBinding.get());
    }
  }

  /**
   * Simple name: providesUserWebService
   */
  public static final class ProvidesUserWebServiceProvidesAdapter2 extends ProvidesBinding<UserWebService> implements Provider<UserWebService> {
    private final WebServicesModule module;
    /**
     * Set by attach to the UserRetrofitApi binding.
     */
    private Binding<UserRetrofitApi> userRetrofitApiBinding;

    public ProvidesUserWebServiceProvidesAdapter2(WebServicesModule module) {
      // The method name reported here is providesUserWebService, while get calls
      // createUserWebService. The string only labels the binding; it does not choose which method
      // runs.
      super("com.lanvanor.audioeverywheresdk.webservices.app.UserWebService", false, "com.lanvanor.audioeverywheresdk.dependenceinjection.WebServicesModule", "providesUserWebService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      userRetrofitApiBinding = (Binding<UserRetrofitApi>) linker.requestBinding("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.UserRetrofitApi", WebServicesModule.class, getClass().getClassLoader());
    }

    @Override
    public UserWebService get() {
      // Calls createUserWebService, the only provide method here whose name starts with create; a
      // rename on the module side must be mirrored here.
      return module.createUserWebService(userRetrofitApiBinding.get());
    }
  }

  /**
   * Simple name: providesUserWebService
   */
  public static final class ProvidesUserWebServiceProvidesAdapter extends ProvidesBinding<AuthenticationWebService> implements Provider<AuthenticationWebService> {
    private final WebServicesModule module;
    /**
     * Set by attach to the AuthenticationRetrofitApi binding, the only input of the authentication
     * service.
     */
    private Binding<AuthenticationRetrofitApi> authenticationRetrofitApiBinding;

    public ProvidesUserWebServiceProvidesAdapter(WebServicesModule module) {
      // Key is AuthenticationWebService even though the class and method-name label mention a user
      // web service.
      super("com.lanvanor.audioeverywheresdk.webservices.app.AuthenticationWebService", false, "com.lanvanor.audioeverywheresdk.dependenceinjection.WebServicesModule", "providesUserWebService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      authenticationRetrofitApiBinding = (Binding<AuthenticationRetrofitApi>) linker.requestBinding("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.AuthenticationRetrofitApi", WebServicesModule.class, getClass().getClassLoader());
    }

    @Override
    public AuthenticationWebService get() {
      // Module method provideUserWebService returns an AuthenticationWebService built from the
      // authentication proxy.
      return module.provideUserWebService(authenticationRetrofitApiBinding.get());
    }
  }

  /**
   * Simple name: providesDocumentCategoryServices
   */
  public static final class ProvidesDocumentCategoryServicesProvidesAdapter extends ProvidesBinding<DocumentCategoryWebService> implements Provider<DocumentCategoryWebService> {
    private final WebServicesModule module;
    /**
     * Set by attach to the DocumentCategoryRetrofitAPI binding.
     */
    private Binding<DocumentCategoryRetrofitAPI> documentCategoryRetrofitApiBinding;

    public ProvidesDocumentCategoryServicesProvidesAdapter(WebServicesModule module) {
      super("com.lanvanor.audioeverywheresdk.webservices.app.DocumentCategoryWebService", false, "com.lanvanor.audioeverywheresdk.dependenceinjection.WebServicesModule", "providesDocumentCategoryServices");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      documentCategoryRetrofitApiBinding = (Binding<DocumentCategoryRetrofitAPI>) linker.requestBinding("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.DocumentCategoryRetrofitAPI", WebServicesModule.class, getClass().getClassLoader());
    }

    @Override
    public DocumentCategoryWebService get() {
      // Each call builds the whole chain again, ending with a new document category service.
      return module.provideDocumentCategoryServices(documentCategoryRetrofitApiBinding.get());
    }
  }

  /**
   * Simple name: providesExxtractorLocationServices
   */
  public static final class ProvidesExxtractorLocationServicesProvidesAdapter extends ProvidesBinding<ExxtractorLocationService> implements Provider<ExxtractorLocationService> {
    private final WebServicesModule module;
    /**
     * Set by attach to the LocationRetrofitApi binding.
     */
    private Binding<LocationRetrofitApi> locationRetrofitApiBinding;

    public ProvidesExxtractorLocationServicesProvidesAdapter(WebServicesModule module) {
      super("com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorLocationService", false, "com.lanvanor.audioeverywheresdk.dependenceinjection.WebServicesModule", "providesExxtractorLocationServices");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      locationRetrofitApiBinding = (Binding<LocationRetrofitApi>) linker.requestBinding("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.LocationRetrofitApi", WebServicesModule.class, getClass().getClassLoader());
    }

    @Override
    public ExxtractorLocationService get() {
      // The proxy comes from the LocationRetrofitApi binding, whose key is registered by
      // ProvidesExxtractorLocationRetrofitApiProvidesAdapter.
      return module.provideExxtractorLocationServices(locationRetrofitApiBinding.get());
    }
  }

  /**
   * Simple name: providesMyBoxInformationWebService
   */
  public static final class ProvidesMyBoxInformationWebServiceProvidesAdapter extends ProvidesBinding<ExxtractorInformationWebService> implements Provider<ExxtractorInformationWebService> {
    private final WebServicesModule module;
    /**
     * Set by attach to the MyBoxInformationRetrofitAPI binding, which serves the
     * ExxtractorInformationWebService key.
     */
    private Binding<MyBoxInformationRetrofitAPI> myBoxInformationRetrofitApiBinding;

    public ProvidesMyBoxInformationWebServiceProvidesAdapter(WebServicesModule module) {
      super("com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorInformationWebService", false, "com.lanvanor.audioeverywheresdk.dependenceinjection.WebServicesModule", "providesMyBoxInformationWebService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      myBoxInformationRetrofitApiBinding = (Binding<MyBoxInformationRetrofitAPI>) linker.requestBinding("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.MyBoxInformationRetrofitAPI", WebServicesModule.class, getClass().getClassLoader());
    }

    @Override
    public ExxtractorInformationWebService get() {
      // The module reads its current apiVersion during this call, so a version set after the graph
      // is built still reaches services created afterwards.
      return module.provideMyBoxInformationWebService(myBoxInformationRetrofitApiBinding.get());
    }
  }

  /**
   * Simple name: providesPlaybackRetrofitWebService
   */
  public static final class ProvidesPlaybackRetrofitWebServiceProvidesAdapter extends ProvidesBinding<PlaybackWebService> implements Provider<PlaybackWebService> {
    private final WebServicesModule module;
    /**
     * Set by attach to the PlaybackRetrofitAPI binding.
     */
    private Binding<PlaybackRetrofitAPI> playbackRetrofitApiBinding;

    public ProvidesPlaybackRetrofitWebServiceProvidesAdapter(WebServicesModule module) {
      super("com.lanvanor.audioeverywheresdk.webservices.app.PlaybackWebService", false, "com.lanvanor.audioeverywheresdk.dependenceinjection.WebServicesModule", "providesPlaybackRetrofitWebService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      playbackRetrofitApiBinding = (Binding<PlaybackRetrofitAPI>) linker.requestBinding("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.PlaybackRetrofitAPI", WebServicesModule.class, getClass().getClassLoader());
    }

    @Override
    public PlaybackWebService get() {
      // Like channel info, this service is built with the module's apiVersion as it stands at the
      // time of the call.
      return module.providePlaybackRetrofitWebService(playbackRetrofitApiBinding.get());
    }
  }

  /**
   * Simple name: provideChannelInfoRetrofitWebService
   */
  public static final class ProvideChannelInfoRetrofitWebServiceProvidesAdapter extends ProvidesBinding<ChannelInfoWebService> implements Provider<ChannelInfoWebService> {
    private final WebServicesModule module;
    /**
     * Set by attach to the ChannelInfoRetrofitAPI binding.
     */
    private Binding<ChannelInfoRetrofitAPI> channelInfoRetrofitApiBinding;

    public ProvideChannelInfoRetrofitWebServiceProvidesAdapter(WebServicesModule module) {
      super("com.lanvanor.audioeverywheresdk.webservices.app.ChannelInfoWebService", false, "com.lanvanor.audioeverywheresdk.dependenceinjection.WebServicesModule", "provideChannelInfoRetrofitWebService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      channelInfoRetrofitApiBinding = (Binding<ChannelInfoRetrofitAPI>) linker.requestBinding("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ChannelInfoRetrofitAPI", WebServicesModule.class, getClass().getClassLoader());
    }

    @Override
    public ChannelInfoWebService get() {
      // Resolves the proxy and passes it to the module together with nothing else; apiVersion is
      // added inside the module method.
      return module.provideChannelInfoRetrofitWebService(channelInfoRetrofitApiBinding.get());
    }
  }

  /**
   * Simple name: providesServerConfigRetrofitApi
   */
  public static final class ProvidesServerConfigRetrofitApiProvidesAdapter extends ProvidesBinding<ServerConfigRetrofitApi> implements Provider<ServerConfigRetrofitApi> {
    private final WebServicesModule module;
    /**
     * Set by attach to the RestAdapter binding.
     */
    private Binding<RestAdapter> restAdapterBinding;

    public ProvidesServerConfigRetrofitApiProvidesAdapter(WebServicesModule module) {
      super("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerConfigRetrofitApi", false, "com.lanvanor.audioeverywheresdk.dependenceinjection.WebServicesModule", "providesServerConfigRetrofitApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapterBinding = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", WebServicesModule.class, getClass().getClassLoader());
    }

    @Override
    public ServerConfigRetrofitApi get() {
      // This proxy reaches ServerConfigWebService only; ServerConfigRetrofitWebService makes its
      // own.
      return module.provideServerConfigRetrofitApi(restAdapterBinding.get());
    }
  }

  /**
   * Simple name: providesNeighborsRetrofitApi
   */
  public static final class ProvidesNeighborsRetrofitApiProvidesAdapter extends ProvidesBinding<NeighborsRetrofitApi> implements Provider<NeighborsRetrofitApi> {
    private final WebServicesModule module;
    private Binding<RestAdapter> restAdapterBinding;

    public ProvidesNeighborsRetrofitApiProvidesAdapter(WebServicesModule module) {
      super("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.NeighborsRetrofitApi", false, "com.lanvanor.audioeverywheresdk.dependenceinjection.WebServicesModule", "providesNeighborsRetrofitApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapterBinding = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", WebServicesModule.class, getClass().getClassLoader());
    }

    @Override
    public NeighborsRetrofitApi get() {
      // Builds a NeighborsRetrofitApi proxy on a new RestAdapter; the same endpoint applies as for
      // every other API.
      return module.provideNeighborsRetrofitApi(restAdapterBinding.get());
    }
  }

  /**
   * Simple name: providesUserRetrofitApi
   */
  public static final class ProvidesUserRetrofitApiProvidesAdapter extends ProvidesBinding<UserRetrofitApi> implements Provider<UserRetrofitApi> {
    private final WebServicesModule module;
    private Binding<RestAdapter> restAdapterBinding;

    public ProvidesUserRetrofitApiProvidesAdapter(WebServicesModule module) {
      super("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.UserRetrofitApi", false, "com.lanvanor.audioeverywheresdk.dependenceinjection.WebServicesModule", "providesUserRetrofitApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapterBinding = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", WebServicesModule.class, getClass().getClassLoader());
    }

    @Override
    public UserRetrofitApi get() {
      // Builds a UserRetrofitApi proxy; its only consumer here is the UserWebService binding.
      return module.provideUserRetrofitApi(restAdapterBinding.get());
    }
  }

  /**
   * Simple name: providesAuthenticationRetrofitApi
   */
  public static final class ProvidesAuthenticationRetrofitApiProvidesAdapter extends ProvidesBinding<AuthenticationRetrofitApi> implements Provider<AuthenticationRetrofitApi> {
    private final WebServicesModule module;
    private Binding<RestAdapter> restAdapterBinding;

    public ProvidesAuthenticationRetrofitApiProvidesAdapter(WebServicesModule module) {
      super("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.AuthenticationRetrofitApi", false, "com.lanvanor.audioeverywheresdk.dependenceinjection.WebServicesModule", "providesAuthenticationRetrofitApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapterBinding = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", WebServicesModule.class, getClass().getClassLoader());
    }

    @Override
    public AuthenticationRetrofitApi get() {
      // Builds an AuthenticationRetrofitApi proxy, consumed by the AuthenticationWebService
      // binding.
      return module.provideAuthenticationRetrofitApi(restAdapterBinding.get());
    }
  }

  /**
   * Simple name: providesDocumentCategoryRetrofitAPI
   */
  public static final class ProvidesDocumentCategoryRetrofitAPIProvidesAdapter extends ProvidesBinding<DocumentCategoryRetrofitAPI> implements Provider<DocumentCategoryRetrofitAPI> {
    private final WebServicesModule module;
    private Binding<RestAdapter> restAdapterBinding;

    public ProvidesDocumentCategoryRetrofitAPIProvidesAdapter(WebServicesModule module) {
      super("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.DocumentCategoryRetrofitAPI", false, "com.lanvanor.audioeverywheresdk.dependenceinjection.WebServicesModule", "providesDocumentCategoryRetrofitAPI");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapterBinding = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", WebServicesModule.class, getClass().getClassLoader());
    }

    @Override
    public DocumentCategoryRetrofitAPI get() {
      // Builds a DocumentCategoryRetrofitAPI proxy for the document category service.
      return module.provideDocumentCategoryRetrofitAPI(restAdapterBinding.get());
    }
  }

  /**
   * Simple name: providesExxtractorLocationRetrofitApi
   */
  public static final class ProvidesExxtractorLocationRetrofitApiProvidesAdapter extends ProvidesBinding<LocationRetrofitApi> implements Provider<LocationRetrofitApi> {
    private final WebServicesModule module;
    private Binding<RestAdapter> restAdapterBinding;

    public ProvidesExxtractorLocationRetrofitApiProvidesAdapter(WebServicesModule module) {
      super("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.LocationRetrofitApi", false, "com.lanvanor.audioeverywheresdk.dependenceinjection.WebServicesModule", "providesExxtractorLocationRetrofitApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapterBinding = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", WebServicesModule.class, getClass().getClassLoader());
    }

    @Override
    public LocationRetrofitApi get() {
      // Builds the LocationRetrofitApi proxy; the key is LocationRetrofitApi, although the method
      // name mentions Exxtractor.
      return module.provideExxtractorLocationRetrofitApi(restAdapterBinding.get());
    }
  }

  /**
   * Simple name: providesMyBoxInformationRetrofitAPI
   */
  public static final class ProvidesMyBoxInformationRetrofitAPIProvidesAdapter extends ProvidesBinding<MyBoxInformationRetrofitAPI> implements Provider<MyBoxInformationRetrofitAPI> {
    private final WebServicesModule module;
    private Binding<RestAdapter> restAdapterBinding;

    public ProvidesMyBoxInformationRetrofitAPIProvidesAdapter(WebServicesModule module) {
      super("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.MyBoxInformationRetrofitAPI", false, "com.lanvanor.audioeverywheresdk.dependenceinjection.WebServicesModule", "providesMyBoxInformationRetrofitAPI");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapterBinding = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", WebServicesModule.class, getClass().getClassLoader());
    }

    @Override
    public MyBoxInformationRetrofitAPI get() {
      // Builds the MyBoxInformationRetrofitAPI proxy for the ExxtractorInformationWebService
      // binding.
      return module.provideMyBoxInformationRetrofitAPI(restAdapterBinding.get());
    }
  }

  /**
   * Simple name: providesPlaybackRetrofitAPI
   */
  public static final class ProvidesPlaybackRetrofitAPIProvidesAdapter extends ProvidesBinding<PlaybackRetrofitAPI> implements Provider<PlaybackRetrofitAPI> {
    private final WebServicesModule module;
    private Binding<RestAdapter> restAdapterBinding;

    public ProvidesPlaybackRetrofitAPIProvidesAdapter(WebServicesModule module) {
      super("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.PlaybackRetrofitAPI", false, "com.lanvanor.audioeverywheresdk.dependenceinjection.WebServicesModule", "providesPlaybackRetrofitAPI");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapterBinding = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", WebServicesModule.class, getClass().getClassLoader());
    }

    @Override
    public PlaybackRetrofitAPI get() {
      // Builds the PlaybackRetrofitAPI proxy for the playback service.
      return module.providePlaybackRetrofitAPI(restAdapterBinding.get());
    }
  }

  /**
   * Simple name: providesChannelInfoRetrofitAPI
   */
  public static final class ProvidesChannelInfoRetrofitAPIProvidesAdapter extends ProvidesBinding<ChannelInfoRetrofitAPI> implements Provider<ChannelInfoRetrofitAPI> {
    private final WebServicesModule module;
    private Binding<RestAdapter> restAdapterBinding;

    public ProvidesChannelInfoRetrofitAPIProvidesAdapter(WebServicesModule module) {
      super("com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ChannelInfoRetrofitAPI", false, "com.lanvanor.audioeverywheresdk.dependenceinjection.WebServicesModule", "providesChannelInfoRetrofitAPI");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapterBinding = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", WebServicesModule.class, getClass().getClassLoader());
    }

    @Override
    public ChannelInfoRetrofitAPI get() {
      // Builds the ChannelInfoRetrofitAPI proxy for the channel info service.
      return module.provideChannelInfoRetrofitAPI(restAdapterBinding.get());
    }
  }

  /**
   * Simple name: provideRestAdapter
   */
  public static final class ProvideRestAdapterProvidesAdapter extends ProvidesBinding<RestAdapter> implements Provider<RestAdapter> {
    private final WebServicesModule module;
    /**
     * Converter input, requested first in attach.
     */
    private Binding<Converter> converterBinding;
    /**
     * OkHttpClient input; the adapter wraps it in an OkClient inside the module method.
     */
    private Binding<OkHttpClient> okHttpClientBinding;

    public ProvideRestAdapterProvidesAdapter(WebServicesModule module) {
      super("retrofit.RestAdapter", false, "com.lanvanor.audioeverywheresdk.dependenceinjection.WebServicesModule", "provideRestAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requesting Converter makes the Linker also link the ObjectMapper binding that Converter
      // depends on.
      converterBinding = (Binding<Converter>) linker.requestBinding("retrofit.converter.Converter", WebServicesModule.class, getClass().getClassLoader());
      // OkHttpClient has no inputs of its own, so linking stops there.
      okHttpClientBinding = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", WebServicesModule.class, getClass().getClassLoader());
    }

    @Override
    public RestAdapter get() {
      // Arguments are evaluated left to right, so the converter chain (ObjectMapper, then
      // Converter) is built before the OkHttpClient. The module then reads boxEndPoint at this
      // moment to set the endpoint.
      return module.provideRestAdapter(converterBinding.get(), okHttpClientBinding.get());
    }
  }

  /**
   * Simple name: providesOkHttpClient
   */
  public static final class ProvidesOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> implements Provider<OkHttpClient> {
    /**
     * Module used by get; this binding needs no other bindings, so it does not override attach.
     */
    private final WebServicesModule module;

    public ProvidesOkHttpClientProvidesAdapter(WebServicesModule module) {
      super("com.squareup.okhttp.OkHttpClient", false, "com.lanvanor.audioeverywheresdk.dependenceinjection.WebServicesModule", "providesOkHttpClient");
      this.module = module;
      setLibrary(true);
    }

    /**
     * With no inputs, get only delegates to the module; each call returns a new client with its
     * own timeouts.
     */
    @Override
    public OkHttpClient get() {
      return module.provideOkHttpClient();
    }
  }

  /**
   * Simple name: providesConverter
   */
  public static final class ProvidesConverterProvidesAdapter extends ProvidesBinding<Converter> implements Provider<Converter> {
    private final WebServicesModule module;
    /**
     * Set by attach to the ObjectMapper binding.
     */
    private Binding<ObjectMapper> objectMapperBinding;

    public ProvidesConverterProvidesAdapter(WebServicesModule module) {
      super("retrofit.converter.Converter", false, "com.lanvanor.audioeverywheresdk.dependenceinjection.WebServicesModule", "providesConverter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // ObjectMapper is a leaf of the chain, so this is the deepest request in it.
      objectMapperBinding = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", WebServicesModule.class, getClass().getClassLoader());
    }

    @Override
    public Converter get() {
      // Each Converter receives a new ObjectMapper, because the ObjectMapper binding is also
      // unscoped.
      return module.provideConverter(objectMapperBinding.get());
    }
  }

  /**
   * Simple name: providesObjectMapper
   */
  public static final class ProvidesObjectMapperProvidesAdapter extends ProvidesBinding<ObjectMapper> implements Provider<ObjectMapper> {
    private final WebServicesModule module;

    public ProvidesObjectMapperProvidesAdapter(WebServicesModule module) {
      super("com.fasterxml.jackson.databind.ObjectMapper", false, "com.lanvanor.audioeverywheresdk.dependenceinjection.WebServicesModule", "providesObjectMapper");
      this.module = module;
      setLibrary(true);
    }

    /**
     * No inputs, so there is no attach override; get goes straight to the module.
     */
    @Override
    public ObjectMapper get() {
      // Returns the module's configured mapper; every Converter in the graph is built on a result
      // of this call.
      return module.provideObjectMapper();
    }
  }
}
