/*
 * Compile-time constants for the app: an environment level, device-specific version tags, web
 * addresses, an app id, a logout broadcast action, storage subdirectories and a PEM-encoded
 * certificate string. Every member is a static final value with no behaviour, so other classes
 * read the fields directly. For example, VersionTagManager returns one of the four version tags
 * depending on the device. The certificate keeps its BEGIN and END markers and a "\n" after every
 * base64 line, so it can be handed as one string to code that expects PEM text.
 */
package com.syvano.pos.constant;

/**
 * Only constants are declared, so the class is used through its static fields and is never
 * instantiated.
 */
public class AppConfig {

	/** 环境级别 */
	public static final int LEVEL = 3;

	/** 机型版本标识 */
    public static final String APP_VERNAME = "APP_STD";
    /**
     * These three tags are the device-specific choices in VersionTagManager; APP_VERNAME above is
     * what it returns when no device check matches.
     */
    public static final String APP_VERNAME_N900 = "N900_SALE";
    public static final String APP_VERNAME_M71 = "M71_SALE";
    public static final String APP_VERNAME_APOS = "APOS A8";

	/** 持卡用户商家首页 */
	public static final String URL_WANGCAI_CARD_STORE = "http://cp.posvendor.example/mallh5.html?id=40424";

	/** 官网 */
    public static final String URL_WANGCAI = "http://www.posvendor.example/";
    /**
     * URL_MAP and URL_APP_PRE hold the same string and end in "?", so query parameters are
     * appended directly. URL_QUEUE below is built by concatenating a relative path onto
     * URL_WANGCAI, which works because URL_WANGCAI ends in a slash.
     */
    public static final String URL_MAP = "https://epos.posvendor.example/App3/index.php?";
    /** 排队 */
    public static final String URL_QUEUE = URL_WANGCAI+"view/restaurant/queuingApp/";
    /**
     * Although its value equals URL_MAP, this is a separate constant, so changing one does not
     * change the other.
     */
    public static final String URL_APP_PRE = "https://epos.posvendor.example/App3/index.php?";

	/** WX id */
	public static final String WX_APP_ID = "YOUR_WX_APP_ID";
	
	/** logout broadcast */
	public static final String ACTION_BROAD_LOGOUT = "com.syvano.pos.LogoutBroadcastReceiver";

    /** DIR */
	public static final String DOWN_DIR = "/wangcai/down/";
	/**
	 * Both directories start and end with "/", so they can follow a storage root path and take a
	 * file name after them without extra separators.
	 */
	public static final String LOG_DIR = "/wangcai/log/";

	/** 证书信息 */
	public final static String CER_SYVANO="-----BEGIN CERTIFICATE-----\n" +
			"MIIHCjCCBfKgAwIBAgIQRnk62Zbi7GI8SMS1PEh7SDANBgkqhkiG9w0BAQsFADBE\n" +
			"MQswCQYDVQQGEwJVUzEWMBQGA1UEChMNR2VvVHJ1c3QgSW5jLjEdMBsGA1UEAxMU\n" +
			"R2VvVHJ1c3QgU1NMIENBIC0gRzMwHhcNMTYwOTAyMDAwMDAwWhcNMTgwMTI1MjM1\n" +
			"OTU5WjCBoDELMAkGA1UEBhMCQ04xDzANBgNVBAgMBuS4iua1tzEPMA0GA1UEBwwG\n" +
			"5LiK5rW3MTwwOgYDVQQKDDPkuIrmtbfmlrDlpKfpmYbnv7znoIHkv6Hmga/np5Hm\n" +
			"ioDogqHku73mnInpmZDlhazlj7gxGDAWBgNVBAsMD+ezu+e7n+i/kOe7tOmDqDEX\n" +
			"MBUGA1UEAwwOd2FuZ2NhaW8yby5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAw\n" +
			"ggEKAoIBAQCn1/Q34qJ58QQs4QO/P5L0yQs1p8QvlYV+zVaxNPanWrXgyA2rnC/s\n" +
			"L4DaOI6lSiUhkDt+kPs8pP8OYDOxp2lX/T0oFIqNzmgKrsaPAuLFM069c5N83Eak\n" +
			"/4ge8CrernZOEKYb/pD0WeuRJRK1i/CHSI6xZL3k7rl0SDtV1aOgGzSAv3OTT+Mk\n" +
			"cvil722NHidDnPmtbn5GTD1JuX5B15oV0OUEQnmf7wMAMVb3cq8FQvTb411b0g4/\n" +
			"oDmdph23a5Ya7PGTN//SSWDGgsd2NA15gkLDpApYASwLRkbb91iklGLxcuOaZLRM\n" +
			"2kJNEd3bCaDGGnczCNv3EnTFhwAwPmL1AgMBAAGjggOZMIIDlTCBjwYDVR0RBIGH\n" +
			"MIGEghJhcGkud2FuZ2NhaW8yby5jb22CE2Vwb3Mud2FuZ2NhaW8yby5jb22CEmlz\n" +
			"cy40MDA4ODA3MDA1LmNvbYISaXNzLndhbmdjYWlvMm8uY29tgg1hZG1pbi55aW1h\n" +
			"LnNvgg53YW5nY2FpbzJvLmNvbYISd3d3LndhbmdjYWlvMm8uY29tMAkGA1UdEwQC\n" +
			"MAAwDgYDVR0PAQH/BAQDAgWgMCsGA1UdHwQkMCIwIKAeoByGGmh0dHA6Ly9nbi5z\n" +
			"eW1jYi5jb20vZ24uY3JsMIGdBgNVHSAEgZUwgZIwgY8GBmeBDAECAjCBhDA/Bggr\n" +
			"BgEFBQcCARYzaHR0cHM6Ly93d3cuZ2VvdHJ1c3QuY29tL3Jlc291cmNlcy9yZXBv\n" +
			"c2l0b3J5L2xlZ2FsMEEGCCsGAQUFBwICMDUMM2h0dHBzOi8vd3d3Lmdlb3RydXN0\n" +
			"LmNvbS9yZXNvdXJjZXMvcmVwb3NpdG9yeS9sZWdhbDAdBgNVHSUEFjAUBggrBgEF\n" +
			"BQcDAQYIKwYBBQUHAwIwHwYDVR0jBBgwFoAU0m/3lvSFP3I8MH0j2oV4m6N8Wnww\n" +
			"VwYIKwYBBQUHAQEESzBJMB8GCCsGAQUFBzABhhNodHRwOi8vZ24uc3ltY2QuY29t\n" +
			"MCYGCCsGAQUFBzAChhpodHRwOi8vZ24uc3ltY2IuY29tL2duLmNydDCCAX4GCisG\n" +
			"AQQB1nkCBAIEggFuBIIBagFoAHUA3esdK3oNT6Ygi4GtgWhwfi6OnQHVXIiNPRHE\n" +
			"zbbsvswAAAFW6cl+8wAABAMARjBEAiBqquTzqHG5ee6gJ2xwN9gaap06mxdrH2qW\n" +
			"DB9kuWHIUgIgIWR0a1dTPVPaj4wS6wejA5Wdjo2ENImtx9zBq+oJfZAAdgCkuQmQ\n" +
			"tBhYFIe7E6LMZ3AKPDWYBPkb37jjd80OyA3cEAAAAVbpyYA8AAAEAwBHMEUCIAmH\n" +
			"Lp/9bikX343M6pe2McwtNt0SX1NKTeJcXGrkvR/hAiEAtmedBxrjwoIwmP21X/tG\n" +
			"a2rOI9sdH6GIfr3ZXI7OWP0AdwBo9pj4H2SCvjqM7rkoHUz8cVFdZ5PURNEKZ6y7\n" +
			"T0/7xAAAAVbpyYA9AAAEAwBIMEYCIQDKVu4IOZqPEW7cVUOeJ/RRR8h7ArVojP5J\n" +
			"hO+c9/YwBQIhAM27FSrjq3v2+zYw+DiP9mLoqu0QDPnbNWUnqSCaMZhzMA0GCSqG\n" +
			"SIb3DQEBCwUAA4IBAQDJ26DzsZR969BGGglGBEzgOUVQiy7h8Ejs8dniE6f2FOJ7\n" +
			"x8U69f85MnxrUapM03gL5fJRStsrqO8DL7glmz1FfUf1AXVqi1SAyE2MaHpCy/ZG\n" +
			"mS8/imnFzpl8HBQ19t7bbFbWFEdmyiRqWp0UJ12LLDReUJsQnldNJbEK52P3+dKV\n" +
			"sTs63Otg4g2m2ttDIWdUVf/nf4HEMDMWqlX3TYgeyT+FvBz1VWuFlKfZGsV4ZwNe\n" +
			"oV8qGY3pnv3efGgbrBiTablv1Ue3t7qQt3GsIa2Zqq4ebPrqsAa3g49sZU/wPPF8\n" +
			"+f+Xd9yuzv9L6XGj3JVhwf3EDQqZWvBh+ORUkut6\n" +
			"-----END CERTIFICATE-----\n";

}
