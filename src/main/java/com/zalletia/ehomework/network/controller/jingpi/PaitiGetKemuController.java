/*
 * Fetches the list of subjects into a PaitiGetKemuModel. loadNetData triggers getNetData, which
 * sends a fixed GET request through netRequest. onResonseSuccess then parses the reply and stores
 * either model or error.
 */
package com.zalletia.ehomework.network.controller.jingpi;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.jingpi.PaitiGetKemuModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class PaitiGetKemuController extends BaseHttpController<PaitiGetKemuModel> {

    public PaitiGetKemuController(UiDisplayListener<PaitiGetKemuModel> listener) {
        super(listener);
    }

    /**
     * Calls getNetData directly, so each call builds and hands over a new request.
     */
    public void loadNetData(){
        getNetData();
    }

    @Override
    protected void getNetData() {
        // The path is fixed, so no state is needed before sending.
        String url = fullUrl("/TAP/ALL/getSubjects");
        Request.Builder builder = new Request.Builder().url(url).get();
        netRequest(builder);
    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        String body = response.body().string();
        PaitiGetKemuModel patiGetKemuModel = AppApplication.gson().fromJson(body, PaitiGetKemuModel.class);

        // A failed or unparsable reply becomes an IOException with the server's desc or the
        // fallback text, and model is left unset.
        if (patiGetKemuModel != null && patiGetKemuModel.isSuccess()) {
            model = patiGetKemuModel;
        } else {
            error = new IOException(patiGetKemuModel == null ? "出错来，请稍候重试" : patiGetKemuModel.desc);
        }

    }
}
