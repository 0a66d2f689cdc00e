package com.evbenix.wmsp.pmws.cm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;



import java.net.http.HttpResponse;

import org.junit.Test;

public class ContentSmokeTest {

    @Test
    public void everySearchPageAnswers() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        for (String p : new String[] {"album/Search", "album/AdvancedSearch", "artist/Search", "artist/AdvSearch", "track/Search",
                "track/AdvancedSearch", "pp/TransSearch", "source/Search", "source/AdvancedSearch", "mod/Register", "rt/Register", "mv/Register",
                "album/Register", "artist/Register?isFrm=form", "track/MultiRegisterForm", "source/Reason?mode=AN000024", "album/ArtistSearch"}) {
            HttpResponse<String> r = user.get("/content/" + p);
            assertEquals(p + "\n" + r.body(), 200, r.statusCode());
            System.out.println("==== " + p + "\n" + r.body());
        }
    }
}
