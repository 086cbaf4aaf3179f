package com.bignox.sdk.export.listener;

import com.bignox.sdk.export.entity.KSConsumeEntity;

/** Stand-in for the Nox SDK's listener. */
public interface OnConsumeListener {
	void finish(NoxEvent<KSConsumeEntity> event);
}
