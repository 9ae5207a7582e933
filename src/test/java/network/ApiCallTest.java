package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ixtania.gamesdk.entity.User;

import org.junit.Test;

import testsupport.SdkTestBase;

public class ApiCallTest extends SdkTestBase {
    @Test
    public void newUserComesBack() {
        User user = loginNewUser();
        assertNotNull(user.getSessionId());
        assertEquals(true, user.isNew());
    }
}
