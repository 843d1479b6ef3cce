// Stand-in for the AppLovin SDK (an ad service, not rebuilt here).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
