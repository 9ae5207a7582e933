package com.ixtania.overseas.deviceid;

public final class R {
	private R() {
		//防止此类被实例化
	}
}
