// Stand-in for a channel's sign-in and anti-addiction API (not a channel): its login succeeds for any
// user id, its account has the age it is built with, and it answers through MARSDK as a channel does.
package channel;

import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.base.IUser;
import com.torlavio.sdk.verify.UToken;

import java.util.Arrays;
import java.util.List;

public class ChannelUser implements IUser {
    private final int age;
    private final int registeredAge;
    private final List<String> methods;

    /** registeredAge is what the channel's registration UI answers; methods are those it supports. */
    public ChannelUser(int age, int registeredAge, String... methods) {
        this.age = age;
        this.registeredAge = registeredAge;
        this.methods = Arrays.asList(methods);
    }

    /** A null user id is a failed login. */
    public void login(String userID) {
        MARSDK.getInstance().onAuthResult(new UToken(userID != null, userID));
    }

    @Override
    public boolean isSupport(String method) {
        return methods.contains(method);
    }

    @Override
    public void queryAntiAddiction() {
        MARSDK.getInstance().onResult(29, String.valueOf(age));
    }

    @Override
    public void realNameRegister() {
        MARSDK.getInstance().onResult(27, String.valueOf(registeredAge));
    }
}
