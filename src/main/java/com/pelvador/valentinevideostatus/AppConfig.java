package com.pelvador.valentinevideostatus;

public class AppConfig {

    public static final String BASE_URL = "http://api.apps.example";
    public static final String CATEGORY = "valentine";
    // Shared by all of the developer's apps; each app also subscribes to its own package name.
    public static final String TOPIC = "all_apps";
    public static final String EXTRA_PACKAGE = "package";
    public static final String OPEN_STORE_ACTION = "com.pelvador.valentinevideostatus.OPEN_STORE";
    public static final String IGNORED_ACTION = "com.pelvador.valentinevideostatus.IGNORED";
}
