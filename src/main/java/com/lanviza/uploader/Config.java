/*
 * Holds the uploader's build tag, server endpoint and HTTP user-agent.
 */
package com.lanviza.uploader;

public class Config {

	public static final String BUILD = "20160315-a99dd774";

	static final String SERVER_ENDPOINT = "http://app.acme.example";
	static final String HTTP_USER_AGENT = "Acme uploader agent-" + Config.BUILD;

}
