package talreTor;

/**
 * Mutable statics: changing the server URL affects only requests built afterwards.
 */
public class Config {

    public static String APPMAN_SERVER_URL = "https://stats-server.example/";

    /**
     * JsonRequest compares against this exact string to skip the Authorization header.
     */
    public static String APPMAN_GET_USER_TOKEN = "users/public/token";
    public static String APPMAN_REPORT_EVENT = "users/report/%s"; //one param - event name
    public static String APPMAN_SET_PROPERTY = "users/set/%s"; //one param - prop name
    public static String APPMAN_OVERWRITE_PROPERTY = "users/overwrite/%s"; //one param - prop name
    public static String APPMAN_SET_REFERRER = "users/referrer/%s"; //one param - referrer
    public static String APPMAN_REPORT_PURCHASE = "users/purchase";
    public static String APPMAN_REPORT_SPEND = "users/spend";
    public static String APPMAN_REPORT_INSTALLATION = "users/public/install";
}
