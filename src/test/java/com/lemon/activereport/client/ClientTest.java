/*
 * Drives requests end to end against the test server. One test checks which callback an unknown
 * path, a refused report and a cancelled request each get. The other sends a picture set through
 * an Intent's parcel and reads it back.
 */
package com.lemon.activereport.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;

import com.lemon.app.data.PicInfo;
import com.lemon.test.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class ClientTest extends AppTestBase {

    /** Records which callback a request got: "success", "failure", or none. */
    private static AtomicReference<String> send(BaseRequest request) {
        // The AtomicReference carries the outcome from the request's thread to the test thread; it
        // stays null until a callback runs.
        AtomicReference<String> outcome = new AtomicReference<>();
        request.setCallback(new RequestCallback() {
            public void onSuccess(BaseRequest done) {
                // The result code is read inside the callback, so the stored string includes it,
                // for example "success 404".
                outcome.set("success " + done.createResponse().getResultCode());
            }

            public void onFailure() {
                outcome.set("failure");
            }
        });
        request.send();
        return outcome;
    }

    @Test
    public void errorStatusFailsAndCancelledRequestStaysSilent() throws Exception {
        // A path that the server does not know must end in onFailure.
        AtomicReference<String> unknown = send(new BaseRequest(RuntimeEnvironment.getApplication()) {
            public String getPath() {
                return "no.such.command";
            }

            public BaseResponse createResponse() {
                return new BaseResponse(reply());
            }
        });
        waitFor("the failure", () -> unknown.get() != null);
        assertEquals("failure", unknown.get());

        CollectionReportReq report = new CollectionReportReq(RuntimeEnvironment.getApplication());
        report.setPath("http://127.0.0.1/wallpaper/pic/p999.png");
        // A report on a picture the server does not have still reaches onSuccess: the exchange
        // worked, and the refusal is only the body's code, 404.
        AtomicReference<String> rejected = send(report);
        waitFor("the answer", () -> rejected.get() != null);
        assertEquals("success 404", rejected.get());

        GetSchtipsReq tips = new GetSchtipsReq(RuntimeEnvironment.getApplication());
        AtomicReference<String> cancelled = send(tips);
        // cancel comes right after send, before the reply arrives, and after 500 ms neither
        // callback has run.
        tips.cancel();
        Thread.sleep(500);
        assertNull(cancelled.get());
    }

    @Test
    public void picturesSurviveTheParcelOfAnIntent() {
        PicInfo set = picture(4, "海边");
        set.category = "风景";
        set.heat = 920;
        set.command = "setpic.more";
        set.subPictures = new ArrayList();
        set.subPictures.add(picture(5, "海浪礁石"));
        ArrayList<PicInfo> list = new ArrayList<>();
        list.add(set);
        Parcel parcel = Parcel.obtain();
        // The list travels inside a whole Intent written to a parcel, as an extra does between
        // screens; setDataPosition(0) rewinds the parcel for reading.
        new Intent().putParcelableArrayListExtra("list", list).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent read = Intent.CREATOR.createFromParcel(parcel);
        // Reading PicInfo back from the extras needs the app's class loader.
        read.setExtrasClassLoader(PicInfo.class.getClassLoader());
        PicInfo back = (PicInfo) read.getParcelableArrayListExtra("list").get(0);
        assertEquals("海边", back.name);
        assertEquals("风景", back.category);
        assertEquals(920, back.heat);
        assertEquals("setpic.more", back.command);
        assertEquals(set.url, back.url);
        assertEquals(set.picUrl, back.picUrl);
        assertEquals("海浪礁石", ((PicInfo) back.subPictures.get(0)).name);
        assertEquals(1, back.subPictures.size());
        // The nested picture keeps its own urls: the picUrl of picture 5 ends in /p5.png.
        assertTrue(((PicInfo) back.subPictures.get(0)).picUrl.endsWith("/p5.png"));
    }
}
