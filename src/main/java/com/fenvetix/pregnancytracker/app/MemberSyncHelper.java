/*
 * Refreshes the signed-in member from the server in the background and reconciles the local child
 * with the result. execute returns early when there are no credentials, no member, or a child uid
 * that is null or 0; otherwise it runs FastSyncMember through AsyncServiceExecutor. A returned
 * member replaces the stored one only when it still contains the child. A missing child, reported
 * either in the response or as a MISSING_CHILD error, re-adds the local child to the cached member
 * with uid 0.
 */
package com.fenvetix.pregnancytracker.app;

import com.fenvetix.app.model.Child;
import com.fenvetix.pregbaby.util.migration.ChildExtendedInfo;
import com.fenvetix.app.model.Member;
import com.fenvetix.app.service.FastSyncMember;
import com.fenvetix.app.service.exception.BcServiceErrorCode;
import com.fenvetix.app.service.exception.BcServiceExceptionSet;
import com.fenvetix.app.service.util.AsyncServiceExecutor;
import com.fenvetix.app.service.util.HttpAuthManager;
import com.fenvetix.pregnancytracker.PregnancyTrackerApplication;

public class MemberSyncHelper {

	public void execute(final PregnancyTrackerApplication app) {
		final Child child = app.getChild();
		
		final HttpAuthManager authMgr = app.getInjector().getInstance(HttpAuthManager.class);
		if (!authMgr.hasCredentials()) {
			return;
		}

		final Member member = app.getMember();
		if (member == null) {
			return;
		}
		
		final Long childUid = app.getChildUid();
		// Uid 0 is the value createLocalChild writes, so a child reset to local-only is not synced
		// until it has a nonzero uid.
		if (childUid == null || 0 == (long)childUid) {
			return;
		}
		
		final FastSyncMember syncSvc = app.getInjector().getInstance(FastSyncMember.class);
		syncSvc.setChild(app.getChild());
		new AsyncServiceExecutor(syncSvc, new AsyncServiceExecutor.ServiceTaskDelegate() {

			@Override
			public void onStart() throws Exception {
				// nothing to do
			}
			
			@Override
			public void onComplete(Object asyncMember) {
				if (asyncMember != null) {
						// check for child
						if (((Member) asyncMember).getChild(childUid) == null)
						{
							// Child is missing, reset child....
							createLocalChild();
						} else {
							app.setMember((Member) asyncMember);
						}
				}
				
			}
			
			@Override
			public void onError(Exception e) {

				try {
					// Rethrowing lets the catch clauses sort the error by type; only
					// BcServiceExceptionSet is acted on, and any other exception ends here with no
					// change.
					throw e;
				} catch (BcServiceExceptionSet errorSet) {
					if (errorSet.hasErrorCode(BcServiceErrorCode.AUTH_DENIED)) {
						// With credentials cleared, the next execute returns at the hasCredentials
						// check.
						authMgr.clearCredentials();
					} else if (errorSet.hasErrorCode(BcServiceErrorCode.MISSING_CHILD)) {
						// Can't find local child on member call, have user create again
						createLocalChild();
					}
				} catch (Exception error) {
				}
			}

			// Works on the child and member captured when execute began, not on the server
			// response, and writes uid 0 to both the child and its extended info before
			// persisting, so the local records agree on the reset.
			private void createLocalChild() {
				child.setUid(0L);
				member.addChild(child);
				ChildExtendedInfo cei = app.getChildExtendedInfo();
				cei.setChildUid(0L);
	            app.persistChildExtendedInfo(cei);
				app.setMember(member);
			}
		}).executeAsync();
	}

}
