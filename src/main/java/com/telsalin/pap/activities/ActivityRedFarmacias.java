package com.telsalin.pap.activities;

import app.callbacks.BaseActivity;

/** Pharmacy-network screen opened from the home menu (option 5). */
public final class ActivityRedFarmacias extends BaseActivity {
}
