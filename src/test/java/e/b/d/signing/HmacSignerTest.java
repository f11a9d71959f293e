package e.b.d.signing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The play-auth request signature: HMAC-SHA1, one-line Base64. */
@RunWith(RobolectricTestRunner.class)
public class HmacSignerTest {

    @Test
    public void signsWithHmacSha1AsOneLineBase64() throws Exception {
        // RFC 2104 style vector: HMAC-SHA1("key", "The quick brown fox jumps over the lazy dog")
        assertEquals("3nybhbi3iqa8ino29wqQcBydtNk=",
                HmacSigner.hmacSha1("The quick brown fox jumps over the lazy dog", "key"));
    }
}
