// Stand-in for the app's server: a small working replacement (started in-process by tests and the
// start command). The chat server's bill list: the account's bill records, newest first, filtered
// by month, direction and trade type, paged, with the filtered totals.
package localserver;

import com.alibaba.fastjson.JSON;

import localserver.LocalServer.Reply;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static localserver.WalletState.json;

final class BillEndpoints {
    private BillEndpoints() {}

    static void register(LocalServer s, WalletState w) {
        s.route("/billListUrl", (a, p) -> {
            String month = WalletEndpoints.trim(p.get("month")), direction = WalletEndpoints.trim(p.get("direction"));
            String tradeType = WalletEndpoints.trim(p.get("tradeType"));
            int year = 0, monthOfYear = 0;
            if (!month.isEmpty()) {
                String[] parts = month.split("-");
                try {
                    year = Integer.parseInt(parts[0]);
                    monthOfYear = Integer.parseInt(parts[1]);
                } catch (RuntimeException e) {
                    return Reply.fail("Month must look like 2024-5");
                }
            }
            List<WalletState.Bill> found = new ArrayList<>();
            BigDecimal incr = BigDecimal.ZERO, decr = BigDecimal.ZERO;
            for (WalletState.Bill b : w.bills.getOrDefault(a.userId, new ArrayList<>())) {
                if (!month.isEmpty() && (b.time.getYear() != year || b.time.getMonthValue() != monthOfYear)) continue;
                if (!direction.isEmpty() && !direction.equals(b.direction)) continue;
                if (!tradeType.isEmpty() && !tradeType.equals(b.tradeType)) continue;
                found.add(b);
                if ("INCREASE".equals(b.direction)) incr = incr.add(b.amount);
                else decr = decr.add(b.amount);
            }
            found.sort(Comparator.comparing((WalletState.Bill b) -> b.time));
            Collections.reverse(found);
            int size = Math.max(1, WalletEndpoints.number(p.get("pageSize"), 20));
            int index = WalletEndpoints.number(p.get("pageIndex"), 0), from = Math.min(index * size, found.size());
            String totalVo = JSON.toJSONString(json("totalDecr", WalletState.text(decr), "totalIncr", WalletState.text(incr),
                    "totalAmount", WalletState.text(incr.subtract(decr))));
            return Reply.ok(json("pageIndex", index, "pageSize", size, "pageCount", (found.size() + size - 1) / size,
                    "total", found.size(), "pageData", found.subList(from, Math.min(from + size, found.size())),
                    "totalVo", totalVo));
        });
    }
}
