/*
 * Each locale-named constant holds one fixed content base URL, given at declaration and returned
 * unchanged by getContentBaseHostUrl.
 */
package com.fenvetix.calendarapp.common;

public enum ContentBaseHost {
    de("http://de.content-host.example")
    ,en_AU("http://au.content-host.example")
    ,en_CA("http://ca.content-host.example")
    ,en_GB("http://uk.content-host.example")
    ,en_US("http://us.content-host.example")
    ,es_ES("http://es.content-host.example")
    ,es("http://latam.content-host.example")
    ,sv_SE("http://se.content-host.example")
    ,zh_CN("http://cn.content-host.example")
    ,pt_BR("http://br.content-host.example")
    ,ko_KR("http://kr.partner-host.example/content");

    /**
     * Final and package-private: it is set once per constant and can also be read directly within
     * the package.
     */
    final String contentBaseHostUrl;

    ContentBaseHost(String contentBaseHostUrl) {
        this.contentBaseHostUrl = contentBaseHostUrl;
    }

    public String getContentBaseHostUrl() {
        return contentBaseHostUrl;
    }
}
