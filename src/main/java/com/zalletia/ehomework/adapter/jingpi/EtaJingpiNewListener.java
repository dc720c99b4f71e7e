/*
 * Adds browsing a picture by index to the capture and item-click callbacks.
 */
package com.zalletia.ehomework.adapter.jingpi;

public interface EtaJingpiNewListener extends EtaJingpiAdaterListener{
    void browserPicure(int pos);
}
