/*
 * Builds a member in memory with one child whose birth date is 30 days ago, sets it on
 * PregBabyApplication as its MemberViewModel, and sends the boot broadcast. Then it reads the job
 * pending under CALENDAR_NOTIFICATION_JOB_ID: the job must name CalendarNotificationService, and
 * the manifest entry for that service must require BIND_JOB_SERVICE.
 */
package com.fenvetix.pregbaby.ui.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import com.fenvetix.authentication.model.BCMember;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil;
import com.fenvetix.pregbaby.util.JobSchedulerUtil;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Weekly calendar notifications: after a reboot, a member with a child gets the calendar notification
 * job scheduled again, and the job names a job service that the app declares (the system runs only those).
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarNotificationServiceTest {

    @Test
    public void bootWithAChildSchedulesTheDeclaredNotificationJob() throws Exception {
        PregBabyApplication app = (PregBabyApplication) RuntimeEnvironment.getApplication();
        BCMember.Child child = new BCMember.Child();
        child.id = 71L;
        child.name = "Pip";
        // 30 whole days of 86_400_000 ms before now, written in the app's storage date format.
        child.birthDate = BCDateTimeFormatUtil.getStorageDateString(new Date(System.currentTimeMillis() - 30L * 86_400_000L));
        BCMember bcMember = new BCMember();
        bcMember.payload = new BCMember.Payload();
        bcMember.payload.member = new BCMember.Member();
        bcMember.payload.member.bcMemberId = 7L;
        bcMember.payload.member.globalAuthId = "member-7";
        bcMember.payload.member.authToken = "token-7";
        bcMember.payload.member.children.add(child);
        // The member is handed to the application directly, with no server involved.
        app.setMemberViewModel(new MemberViewModel(bcMember, -1L));

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        // Idling lets the boot receiver run and schedule before the job is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo job = jobs.getPendingJob(JobSchedulerUtil.CALENDAR_NOTIFICATION_JOB_ID);
        assertNotNull("calendar notification job", job);
        assertEquals(CalendarNotificationService.class.getName(), job.getService().getClassName());
        // getServiceInfo reads the service's manifest declaration and throws NameNotFoundException
        // if it is not declared, which fails the test.
        ServiceInfo service = app.getPackageManager().getServiceInfo(job.getService(), 0);
        assertEquals("android.permission.BIND_JOB_SERVICE", service.permission);
    }
}
