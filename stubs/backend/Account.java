/* Stand-in for the app's backend (the real server can't be had): one user account, in memory. */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Account {
    final int id;
    String firstName;
    String lastName;
    String email;
    String mobile;
    String password;
    String smartCardNo;
    boolean verified;
    /** The last one-time code sent, until it is used. */
    String code;
    int walletBalance;
    final Map<String, Map<String, Object>> smartCards = new LinkedHashMap<>();
    final Set<Integer> videos = new LinkedHashSet<>();
    final Set<Integer> seasons = new LinkedHashSet<>();
    /** Package id to the day its subscription ends. */
    final Map<Integer, String> packages = new LinkedHashMap<>();
    /** Videos taken from a package's allowance, by package id. */
    final Map<Integer, Integer> packageVideos = new LinkedHashMap<>();
    final List<Map<String, Object>> payments = new ArrayList<>();
    final List<Map<String, Object>> videoPurchases = new ArrayList<>();
    final List<Map<String, Object>> seasonPurchases = new ArrayList<>();
    final List<Map<String, Object>> packagePurchases = new ArrayList<>();

    Account(int id) {
        this.id = id;
    }
}
