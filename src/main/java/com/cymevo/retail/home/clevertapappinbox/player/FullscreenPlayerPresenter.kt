/*
 * Presenter for the fullscreen player, adding nothing beyond BasePresenter.
 */
package com.cymevo.retail.home.clevertapappinbox.player

import com.cymevo.retail.architecture.BasePresenter

class FullscreenPlayerPresenter : BasePresenter<FullscreenPlayerContract.View>(),
    FullscreenPlayerContract.Presenter {

}
