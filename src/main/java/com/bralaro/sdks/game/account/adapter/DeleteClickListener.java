/*
 * Click handler bound to one row's MobUser when the row is bound. It reads the adapter's listener
 * field at click time, so setListener must be called before any delete click.
 */
package com.bralaro.sdks.game.account.adapter;

import android.view.View;

import com.bralaro.account.po.MobUser;

/**
 * Hands the row's user to the adapter's listener when the row's delete button is clicked.
 */
class DeleteClickListener implements View.OnClickListener {
    private AccountAdapter adapter;
    private MobUser user;

    DeleteClickListener(AccountAdapter adapter, MobUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    public void onClick(View view) {
        adapter.listener.onDeleteClick(user);
    }
}
