/*
 * Click handler of the reload view. It calls showReload, which swaps in the progress view and
 * resends the current turn.
 */
package com.bridefen.android.reader.util;

import android.view.View;

/**
 * @ClassName: ReloadClickListener
 * @Description: 请求任务失败处理
 */
class ReloadClickListener implements View.OnClickListener {
    final ViewUtils owner;

    ReloadClickListener(ViewUtils owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showReload();
    }

}
