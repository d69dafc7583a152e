// Stand-in for the app's server: a small working replacement (started in-process by tests and the
// start command). One account of its in-memory state, loaded from localserver/seed.json by field name;
// add a public field here (and to the seed) to give accounts more data.
package localserver;

public class Account {
    public String userId;
    public String nickName;
    public String areaCode;
    /** Full number with area code, e.g. "8613800000001". */
    public String telephone;
    public String accessToken;
}
