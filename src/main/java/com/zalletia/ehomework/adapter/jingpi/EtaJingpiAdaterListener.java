/*
 * Callbacks for jingpi adapters: a capture request and a row-item click.
 */
package com.zalletia.ehomework.adapter.jingpi;

public interface EtaJingpiAdaterListener {
    void caputre();
    void itemClick(Object obj);
}
