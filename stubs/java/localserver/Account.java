// Stand-in for the app's server: a small working replacement (started in-process by tests and the
// start command). One account of its in-memory state, loaded from localserver/seed.json by field name;
// add a public field here (and to the seed) to give accounts more data.
package localserver;

import com.alibaba.fastjson.annotation.JSONField;

import java.math.BigDecimal;

public class Account {
    public String userId;
    public String nickName;
    public String areaCode;
    /** Full number with area code, e.g. "8613800000001". */
    public String telephone;
    public String accessToken;
    /** The wallet's id, null until the wallet is opened. */
    public String walletId;
    /** "1" wallet opened, "0" not. */
    public String walletStatus = "0";
    /** The merchant the wallet was opened under. */
    public String merchantId;
    /** The wallet holder's real name (also the wallet's name) and ID card number. */
    public String realName;
    public String idCardNo;
    /** "1" real name verified, "0" not. */
    public String idCardRzStatus = "0";
    /** Yuan, shared by the change balance and the wallet. */
    public BigDecimal balance = BigDecimal.ZERO;
    /** Six digits, null when none is set; kept out of the saved login. */
    @JSONField(serialize = false)
    public String payPassword;
    /** 1 when the wallet SDK's own pay password is set. */
    public int isYunPayPassword;
}
