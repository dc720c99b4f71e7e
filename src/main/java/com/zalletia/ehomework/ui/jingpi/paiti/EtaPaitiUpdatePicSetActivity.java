/*
 * Reuses the parent's picture-stepping flow, its next and last handling and its shared success
 * listener, but submits picture info through a PaitiUpdatePicInfoController, created on first use,
 * in place of the parent's controller.
 */
package com.zalletia.ehomework.ui.jingpi.paiti;

import com.garralia.PicEditItemInfo;
import com.zalletia.ehomework.network.controller.jingpi.PaitiUpdatePicInfoController;
import com.zalletia.ehomework.ui.jingpi.EtaJingpiUpdatePicSetAcitivty;

public class EtaPaitiUpdatePicSetActivity extends EtaJingpiUpdatePicSetAcitivty {


    @Override
    protected void updatePic(String uploadInfo) {
        PicEditItemInfo info = currentItem();
        if(info == null) {
            return;
        }
        updateUrl = uploadInfo;
        if(paitiUpdatePicInfoController == null) {
            paitiUpdatePicInfoController = new PaitiUpdatePicInfoController
                    (baseModelUiDisplayListener);
        }

        paitiUpdatePicInfoController.submit(info.key,uploadInfo,attachment);

    }

    private PaitiUpdatePicInfoController paitiUpdatePicInfoController;
}
