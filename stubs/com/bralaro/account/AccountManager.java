// Stand-in for the publisher SDK's saved-account store: the accounts signed in since the start,
// kept in memory.
package com.bralaro.account;

import com.bralaro.account.po.MobUser;

import java.util.ArrayList;
import java.util.List;

public class AccountManager {
	private static final AccountManager instance = new AccountManager();
	private final List<MobUser> accounts = new ArrayList<MobUser>();

	public static AccountManager getInstance() {
		return instance;
	}

	public List<MobUser> getAccounts() {
		return accounts;
	}
}
