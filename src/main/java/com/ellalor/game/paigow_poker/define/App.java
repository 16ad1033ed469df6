/*
 * Mutable holder for an IP string and a name with no checks; both stay null until set.
 */
package com.ellalor.game.paigow_poker.define;

public class App {
	private String _Ip;
	private String _Name;

	public String getIp() {
		return _Ip;
	}

	public void setIp(String ip) {
		_Ip = ip;

	}
	public String getName() {
		return _Name;
	}
	public void setName(String name) {
		_Name = name;
	}	
}
