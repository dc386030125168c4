/*
 * Chains two services: execute first sends the child update set up through setDueDate or
 * setChildIdAndDueDate, then returns the member profile fetched afterwards. A setter must run
 * before execute so that the update carries the new date. If the update throws, the exception
 * propagates and the profile fetch is skipped.
 */
package com.fenvetix.pregnancytracker.app.service;

import com.fenvetix.app.model.Member;
import com.fenvetix.app.service.AddOrUpdateChild;
import com.fenvetix.app.service.BcService;
import com.fenvetix.app.service.GetMemberProfile;
import com.google.inject.Inject;

import org.joda.time.DateTime;

/**
 * Updates a member's due date, then fetches the member's profile.
 * 
 * Either only the due date is set, or both the childId and the due date.
 */
public class UpdateDueDate implements BcService<Member> {
    private AddOrUpdateChild mAddOrUpdateChildSvc;
    private GetMemberProfile mGetMemberProfileSvc;
    
    @Inject 
    public UpdateDueDate(AddOrUpdateChild addOrUpdateChildSvc, 
            GetMemberProfile getMemberProfileSvc) {
        mAddOrUpdateChildSvc = addOrUpdateChildSvc;
        mGetMemberProfileSvc = getMemberProfileSvc;
    }
    
    @Override
    public Member execute() throws Exception {
        mAddOrUpdateChildSvc.execute(); 
        return mGetMemberProfileSvc.execute();
    }

    /**
     * Sets only the birth date; no child id is passed to the update service.
     */
    public void setDueDate(DateTime dueDate) {
        mAddOrUpdateChildSvc.setChildBirthDate(dueDate);
    }

    public void setChildIdAndDueDate(long childId, DateTime dueDate) {
        mAddOrUpdateChildSvc.setChildId(childId);
        mAddOrUpdateChildSvc.setChildBirthDate(dueDate);
        
    }
    
    @Override
    public String getRawResponse() {
        // Joins both raw responses, update first, separated by a blank line.
        return new String(
                mAddOrUpdateChildSvc.getRawResponse() +
                "\n\n" +
                mGetMemberProfileSvc.getRawResponse());
    }
}
