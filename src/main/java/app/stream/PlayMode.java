package app.stream;

/**
 * Picks which HeartbeatClient send call dispatchElements uses for a MediaElement.
 */
public enum PlayMode {

    /**
     * Parametro che serve a identificare le transmissioni on-demand
     */
    ondemand,
    /**
     * Parametro che serve a identificare le transmissioni Live
     */
    live

}
