/* The Oracle stand-in reads a hinted query block in its index's order: the lists that page along MOD_ORD. */
package stubs.oracle;

import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.pmws.cm.CmTestSupport;

import java.net.http.HttpResponse;

import org.junit.Test;

public class IndexHintPagingTest {

    @Test
    public void sourceListMiddlePageHoldsTheNextNewest() throws Exception {
        CmTestSupport.Client user = new CmTestSupport.Client();
        for (int id = 95001; id <= 95005; id++) {
            CmTestSupport.update("INSERT INTO CM_SOURCE_TB (SOURCE_ID, SOURCE_NM, SOURCE_TYPE_FLG, STATUS_CD, CP_ID, MOD_ORD)"
                    + " VALUES (?, 'Hinted Paging', 'M', 'LC000010', 0, CM_SOURCE_ORD_SQ.NEXTVAL)", id);
        }
        // two a page, newest first: page 2 is the third and second newest, 95003 and 95002
        HttpResponse<String> r = user.get("/content/source/Search?searchOption=SOURCE_NM&searchText=Hinted%20Paging&rowCnt=2&pg=2");
        String b = r.body();
        int first = b.indexOf("<td>95003</td>"), second = b.indexOf("<td>95002</td>");
        assertTrue(b, first > 0 && second > first);
        assertTrue(b, !b.contains("<td>95005</td>") && !b.contains("<td>95004</td>") && !b.contains("<td>95001</td>"));
    }
}
