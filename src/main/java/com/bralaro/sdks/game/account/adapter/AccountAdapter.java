/*
 * Supplies rows for a list of saved accounts, starting from the list held by the AccountManager
 * singleton, which setAccounts can replace. Each row shows a label for one MobUser and attaches
 * click handlers to the label and the delete button, each given this adapter and that row's user.
 * Row views are recycled through a holder stored as the view's tag.
 */
package com.bralaro.sdks.game.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bralaro.account.AccountManager;
import com.bralaro.account.po.MobUser;
import com.bralaro.util.ResourceUtil;

import java.util.List;

public class AccountAdapter extends BaseAdapter {
	private Context context;
    /**
     * Raw list: getUser and getView cast each element to MobUser, so any other element type fails
     * with ClassCastException when that row is read or drawn.
     */
    private List accounts;
    private LayoutInflater inflater;
    AccountListener listener;

    public Object getItem(int position) {
        return getUser(position);
    }

    public AccountAdapter(Context c) {
        this.context = c;
        accounts = AccountManager.getInstance().getAccounts();
        inflater = LayoutInflater.from(c);
    }

    public void setListener(AccountListener listener) {
        this.listener = listener;
    }

    /**
     * Only swaps the reference; no change notification is sent from here.
     */
    public void setAccounts(List accounts) {
        this.accounts = accounts;
    }

    public int getCount() {
        return accounts.size();
    }

    public MobUser getUser(int i) {
        return (MobUser) accounts.get(i);
    }

    /**
     * Every row reports id 0, so ids do not tell rows apart.
     */
    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder viewHolder;
        // Inflation and child lookups happen once per new row view; a recycled view reuses the
        // holder from its tag and skips them.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(ResourceUtil.getLayoutId("vsgm_tony_account_item"), null);
            viewHolder.userIdText = view.findViewById(ResourceUtil.getViewId("txtUserId"));
            viewHolder.deleteButton = view.findViewById(ResourceUtil.getViewId("btnDelete"));
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        MobUser mobUser = (MobUser) accounts.get(i);
        StringBuffer text = new StringBuffer();
        String sightseerString = this.context.getResources().getString(ResourceUtil.getStringId("vsgm_tony_common_sightseer"));
        // Type "0" (case-insensitive) builds the localized sightseer word, "@" and the user id,
        // e.g. "<sightseer>@12345"; any other type shows the email if it is non-empty, else the
        // user id.
        if (mobUser.getType().equalsIgnoreCase("0")) {
            text.append(sightseerString);
            text.append("@");
            text.append(mobUser.getUserid());
        } else {
            if (mobUser.getEmail() != null && mobUser.getEmail().length() > 0) {
                text.append(mobUser.getEmail());
            } else {
                text.append(mobUser.getUserid());
            }
        }
        viewHolder.userIdText.setText(text.toString());
        // Listeners are rebuilt on every bind so a recycled view acts on the user it now shows,
        // not the one it showed before.
        viewHolder.userIdText.setOnClickListener(new UserClickListener(this, mobUser));
        viewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, mobUser));
        return view;
    }
}
