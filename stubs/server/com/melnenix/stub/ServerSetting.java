// Stand-in helper, test side: points the app at the stub server instead of its fixed backend address.
package com.melnenix.stub;

import com.melnenix.fregment.AppConfig;
import com.melnenix.service.CoreService;

/**
 * Points the app at a running StubServer instead of its fixed backend address, through the
 * static fields the app itself lets any code change at run time: AppConfig.ServerAddress (the
 * REST base and the socket host) and CoreService.socketPort (which CoreService copies from
 * AppConfig only once, when the class loads). Call it before the app's first request.
 */
public final class ServerSetting {
    private ServerSetting() {
    }

    public static void pointAt(StubServer server) {
        AppConfig.ServerAddress.baseUrl = server.baseUrl();
        AppConfig.ServerAddress.serverIp = "127.0.0.1";
        AppConfig.ServerAddress.serverPort = server.socketPort();
        CoreService.socketPort = server.socketPort();
    }
}
