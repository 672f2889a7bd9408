// Stands in for the app's PHP scripts under /android/: one method per script, answers in the shapes the app parses.
package backend;

import static backend.Store.*;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each handler takes the '|'-split f_name fields and returns the text a script would print: a
 * status such as -1, 0 or 1 first, with rows usually joined by '#'.
 */
final class Api {

    /**
     * Both upload handlers return this exact text on success, and return "Upload gagal."
     * otherwise.
     */
    static final String UPLOADED = "Your Image Has Been Uploaded.";
    /**
     * GOLD and PLATINUM are the spend thresholds that home and history compare against. A fine is
     * charged only for whole minutes: 150 s late is 2 minutes, so 2000.
     */
    static final long GOLD = 2_000_000, PLATINUM = 5_000_000, FINE_PER_MINUTE = 1_000;
    /**
     * Indexed by shift code, and every caller checks first that the code is "1" or "2"; entry 0 is
     * null and is never read.
     */
    static final String[][] SHIFT_TIMES = {null, {"08:00:00", "16:00:00"}, {"13:00:00", "21:00:00"}};
    /**
     * Finds the first "(lat, lng)" pair anywhere in the text, so "lat/lng: (-6.2, 106.8)" gives
     * -6.2 and 106.8. Signs and exponents are accepted, and spaces are allowed around the numbers.
     */
    private static final Pattern LAT_LNG = Pattern.compile("\\(\\s*([-+0-9.Ee]+)\\s*,\\s*([-+0-9.Ee]+)\\s*\\)");

    /**
     * Orders by date and then by time text. Comparing the text gives the right order only because
     * times are fixed-width HH:mm:ss.
     */
    private static final Comparator<Trx> LATEST = Comparator.comparing((Trx t) -> t.date).thenComparing(t -> t.time);
    private final Store s;
    /**
     * Used only to draw OTP codes.
     */
    private final Random random = new Random();

    Api(Store s) {
        this.s = s;
    }

    /** Answers /android/<name>.php, or null when there is no such script. */
    String call(String name, Map<String, String> form) {
        // A missing f_name becomes "", which splits into one empty field, so p[0] always exists.
        String f = form.getOrDefault("f_name", "");
        // With limit -1, trailing empty fields are kept, so positions counted from the end still
        // line up when the last value is blank.
        String[] p = f.split("\\|", -1);
        return switch (name) {
            case "user_id_new" -> deviceLookup(f.trim());
            case "loginNew2" -> login(p);
            case "forgetPassword" -> forgetPassword(p);
            case "koneksiOTPqontak" -> requestOtp(f.trim());
            case "signUpNonMember" -> signUp(p);
            case "logout" -> logout(p);
            case "updatePassword" -> updatePassword(p, false);
            case "updatePasswordKaryawan" -> updatePassword(p, true);
            // A home request may reach the token script and the other way round (the screens share one url field).
            case "token_insertNew" -> p.length < 3 ? home(f.trim()) : token(p, "1");
            case "token_insertKaryawanNew" -> p.length < 3 ? employeeHome(f.trim(), null) : token(p, "1");
            // With three or more fields, the token is stored under p[1]|p[2] and the home answer
            // is for p[1]. For example "tok|0812|dev" stores tok and returns the home of 0812.
            case "homeAndro2" -> p.length < 3 ? home(f.trim()) : token(p, home(p[1]));
            // A row that starts with "lat/lng" carries the position in p[0] and the user in p[1];
            // the position is recorded and no token is stored.
            case "homeAndroKaryawanNew2" -> p.length < 3 ? employeeHome(f.trim(), null)
                    : f.startsWith("lat/lng") ? employeeHome(p[1], position(p[0])) : token(p, employeeHome(p[1], null));
            case "rating_cek" -> ratingCheck(f.trim());
            case "signUpNama" -> updateMember(p, "name");
            case "signUpEmail" -> updateMember(p, "email");
            case "lahirSimpan" -> birthDate(p);
            case "rating_insert" -> rate(p);
            case "ratingKomen_insert" -> comment(p);
            case "historyPerawatanNew" -> history(f.trim());
            // An unknown key gives an empty answer rather than a status code.
            case "benefitMember" -> s.benefit.getOrDefault(f.trim(), "");
            case "orderBatalNew" -> cancelOrder(p);
            case "fotoMember" -> memberPhoto(f.trim());
            // One handler serves both scripts; the script name picks member or employee lookup.
            case "upload_image_to_server_member", "upload_image_to_server" -> uploadPhoto(form, name.endsWith("member"));
            case "location_1" -> nearestOutlets(p);
            case "skillsetVerdict2" -> stylists(f.trim());
            case "orderPerawatan" -> placeOrder(p);
            case "androidMessage", "androidMessageKaryawan" -> messages(f.trim());
            case "hapusMessage" -> deleteMessage(f.trim());
            case "user_detail" -> userDetail(f.trim());
            case "user_edit" -> userEdit(p);
            case "absensiNew" -> attendanceStatus(p);
            case "absensiMasuk" -> checkIn(p, true);
            case "absensiPulang" -> checkIn(p, false);
            case "releaseKaryawan" -> release(p);
            case "jadwal_shift" -> schedule(p);
            // More than three fields means a chosen row was submitted; otherwise the month's table
            // is listed.
            case "jadwal_shift_input" -> p.length > 3 ? chooseShift(p) : shiftInput(p);
            case "hasilKaryaKu" -> workResults(f.trim());
            case "hasilKaryaHapus" -> deleteWorkResult(f.trim());
            case "upload_hasil_karyaku" -> uploadWorkResult(form);
            case "sopView" -> list(s.sop.stream().map(r -> String.join("|", r)).toList());
            case "remunerasi2" -> paySlip(p);
            case "remunerasi_setuju" -> approvePaySlip(p);
            case "bantuan" -> helpBonuses(p);
            case "denda" -> fines(p);
            case "omsetKomisi2" -> omset(p);
            case "omsetKomisiDetail2" -> omsetDays(p);
            case "omsetKomisiPerawatan" -> omsetDay(p);
            case "memberViewNew" -> memberTransactions(p);
            case "historyKaryawan" -> employeeHistory(p);
            case "historyOmsetKomisi2" -> omsetHistory(p);
            case "achievement" -> achievement(p);
            // Keeps the rows whose first column equals p[1] and returns the remaining columns; a
            // missing p[1] matches only rows with an empty first column.
            case "kompetensi" -> list(s.kompetensi.stream().filter(r -> r[0].equals(p.length > 1 ? p[1] : ""))
                    .map(r -> join(r, 1, r.length)).toList());
            case "karyawan_list" -> staff(f.trim());
            // Null tells the caller there is no such script.
            default -> null;
        };
    }

    // ---- helpers

    static String join(String[] p, int from, int to) {
        // Rejoining with '|' restores values that contained '|' themselves, such as passwords. For
        // example, fields a,b,c from 1 to 3 give "b|c", and an empty range gives "".
        return from >= to ? "" : String.join("|", java.util.Arrays.copyOfRange(p, from, to));
    }

    static String list(List<String> rows) {
        // The count comes first and then the rows: ["x","y"] gives "2#x#y", and no rows give "0".
        return rows.size() + tail(rows);
    }

    static String tail(List<String> rows) {
        return rows.isEmpty() ? "" : "#" + String.join("#", rows);
    }

    static String services(Trx t) {
        // Column 1 of each line is joined with ", ".
        return String.join(", ", t.lines.stream().map(l -> l[1]).toList());
    }

    private Account member(String id) {
        Account a = s.accounts.get(id.trim());
        // Only role "U" counts as a member, so employee ids give null here.
        return a != null && a.role.equals("U") ? a : null;
    }

    private Account employee(String[] p, int empIdIndex) {
        // Null when the array has no field at that index.
        return p.length > empIdIndex ? s.employee(p[empIdIndex].trim()) : null;
    }

    static double[] position(String latLng) {
        Matcher m = LAT_LNG.matcher(latLng);
        // Null when the text holds no coordinate pair; callers treat that as a failed request.
        return m.find() ? new double[]{Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2))} : null;
    }

    private double distance(Account a) {
        Outlet o = s.outlets.get(a.outletId);
        // With no recorded position or no known outlet the distance is Double.MAX_VALUE, which
        // exceeds any radius.
        return a.lastPos == null || o == null ? Double.MAX_VALUE : km(a.lastPos[0], a.lastPos[1], o.lat, o.lng);
    }

    private boolean nearOutlet(Account a) {
        return distance(a) <= s.outlets.get(a.outletId).radiusKm;
    }

    private String now() {
        // Reads the Store's clock, so check-in times and release times follow it rather than the
        // system time.
        return LocalTime.now(s.clock).format(DateTimeFormatter.ofPattern("HH:mm:ss"));
    }

    private static String hms(long seconds) {
        // For example, 3725 s gives "01:02:05".
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private static String rating(double r) {
        // A negative rating means not rated yet and is sent as "-1".
        return r < 0 ? "-1" : num(r, 1);
    }

    private String token(String[] p, String answer) {
        // Keyed by phone|device with the push token as the value. The answer is returned unchanged
        // so a handler can store the token and answer in one call; that answer has already been
        // computed before this call.
        s.tokens.put(p[1].trim() + "|" + p[2].trim(), p[0]);
        return answer;
    }

    /**
     * Whitespace is dropped first, then the end of the first '=' padding run is found. If any text
     * follows that run, only the rest is decoded, recursively: for "QUJD==REVG" only "REVG" is
     * decoded.
     */
    private byte[] decode(String base64) {
        String b = base64.replaceAll("\\s", "");
        int end = b.indexOf('=');
        while (end >= 0 && end + 1 < b.length() && b.charAt(end + 1) == '=') end++;
        // A repeated upload sends two images in one buffer; the last one is the new picture.
        if (end >= 0 && end + 1 < b.length()) return decode(b.substring(end + 1));
        return Base64.getMimeDecoder().decode(b);
    }

    private Trx lastVisit(Account a) {
        // Only finished (SELESAI) transactions of this member count, and the latest by LATEST
        // wins.
        return s.trx.values().stream().filter(t -> t.member.equals(a.phone) && t.status.equals("SELESAI"))
                .max(LATEST).orElse(null);
    }

    /** Transactions served (any line) by an employee in a month; done ones only. */
    private List<Trx> served(String empId, YearMonth ym) {
        // A null month means all months. A transaction counts once even if the employee served
        // several of its lines.
        return s.trx.values().stream().filter(t -> t.status.equals("SELESAI") && (ym == null || YearMonth.from(t.date).equals(ym))
                && t.lines.stream().anyMatch(l -> l[0].equals(empId))).toList();
    }

    /** The employee's treatment lines in the given transactions, each as {trx, line}. */
    private static List<Object[]> lines(List<Trx> trxs, String empId, LocalDate day) {
        List<Object[]> out = new ArrayList<>();
        for (Trx t : trxs) {
            // Each matching line is added separately, so two lines by one employee in one
            // transaction count twice.
            for (String[] l : t.lines) if (l[0].equals(empId) && (day == null || t.date.equals(day))) out.add(new Object[]{t, l});
        }
        return out;
    }

    private static long sum(List<Object[]> lines, int column) {
        long total = 0;
        // Callers pass column 2, the line price as printed on the receipt, or column 3, which
        // paySlip sums as commission.
        for (Object[] o : lines) total += Long.parseLong(((String[]) o[1])[column]);
        return total;
    }

    private static long nonMember(List<Object[]> lines) {
        // Counts lines, not transactions, whose member is "-".
        return lines.stream().filter(o -> ((Trx) o[0]).member.equals("-")).count();
    }

    private String employeeRating(String empId) {
        double sum = 0;
        int n = 0;
        for (Trx t : served(empId, null)) if (t.rating >= 0) { sum += t.rating; n++; }
        // Only rated transactions (rating >= 0) enter the average; ratings of 4 and 5 give 4.5,
        // and none gives 0.
        return num(n == 0 ? 0 : sum / n, 1);
    }

    // ---- session and account

    private String deviceLookup(String androidId) {
        // Config maintenance "1" blocks every device lookup with "500".
        if (s.config.getOrDefault("maintenance", "0").equals("1")) return "500";
        for (Account a : s.accounts.values()) {
            // An empty id never matches, even an account whose device is empty. The first bound
            // account wins, which is why login unbinds the device from all others.
            if (!androidId.isEmpty() && androidId.equals(a.device)) return a.role + "|" + a.phone;
        }
        return "-1";
    }

    private String login(String[] p) {
        // Codes: -1 short row or maintenance, -2 unknown phone, -3 wrong password, -4 account
        // bound to another device.
        if (p.length < 4 || s.config.getOrDefault("maintenance", "0").equals("1")) return "-1";
        Account a = s.accounts.get(p[0].trim());
        // Device and token are the last two fields, so the password between them may contain '|':
        // "0812|pa|ss|dev1|tok" gives password "pa|ss".
        String machine = p[p.length - 2], token = p[p.length - 1];
        if (a == null) return "-2";
        if (!a.password.equals(join(p, 1, p.length - 2))) return "-3";
        if (a.device != null && !a.device.equals(machine)) return "-4";
        // A device is bound to at most one account, so logging in here unbinds it from every other
        // account.
        for (Account o : s.accounts.values()) if (machine.equals(o.device)) o.device = null;
        a.device = machine;
        // The text "null" means the app had no push token, and nothing is stored.
        if (!token.equals("null")) s.tokens.put(a.phone + "|" + machine, token);
        return "1|" + a.phone + "|" + a.name + "|" + a.role;
    }

    private String forgetPassword(String[] p) {
        Account a = s.accounts.get(p[0].trim());
        // The email must match ignoring case; on success the password is queued to the outbox.
        if (a == null || p.length < 2 || !p[1].trim().equalsIgnoreCase(a.email)) return "-1";
        s.outbox.add("mail " + a.email + ": password " + a.password);
        return "1";
    }

    private String requestOtp(String phone) {
        if (phone.length() < 7) return "-1|Nomor HP tidak valid.";
        if (s.accounts.containsKey(phone)) return "-1|Nomor HP sudah terdaftar, silahkan login.";
        // Six digits with leading zeros, so 42 becomes "000042". The code is also echoed in the
        // answer's third field.
        String code = String.format("%06d", random.nextInt(1_000_000));
        s.otps.put(phone, new String[]{code, String.valueOf(s.clock.millis())});
        s.outbox.add("whatsapp " + phone + ": kode OTP " + code);
        return "1|Kode OTP sudah dikirim ke WhatsApp " + phone + ".|" + code;
    }

    private String signUp(String[] p) {
        String phone = p[0].trim();
        String[] otp = s.otps.get(phone);
        if (p.length < 4 || phone.length() < 7 || s.accounts.containsKey(phone) || otp == null
                || s.clock.millis() - Long.parseLong(otp[1]) > 5 * 60_000) return "-1";
        s.otps.remove(phone);
        Account a = new Account();
        // An empty cleaned name is stored as "-", which home treats as an unfinished profile.
        a.phone = phone; a.role = "U"; a.name = clean(p[1]).isEmpty() ? "-" : clean(p[1]); a.email = p[2].trim();
        a.password = join(p, 3, p.length);
        // Card "-" marks a non-member for home and userDetail; photo "-1" means no picture.
        a.card = a.level = a.birth = a.naik = "-";
        a.photo = "-1";
        s.accounts.put(phone, a);
        return "1";
    }

    private String logout(String[] p) {
        Account a = s.accounts.get(p[0].trim());
        String device = p.length > 1 ? p[1] : "";
        // An unbound account may log out from any device; a bound one only from its own device.
        if (a == null || a.device != null && !a.device.equals(device)) return "-1";
        a.device = null;
        s.tokens.remove(a.phone + "|" + device);
        return "1";
    }

    private String updatePassword(String[] p, boolean employee) {
        // The employee form has three trailing fields, and the first of them must be the empId.
        // For "0812|pw|E01|x|y", end is 2, the password is "pw" and p[2] is "E01".
        int end = employee ? p.length - 3 : p.length;
        Account a = s.accounts.get(p[0].trim());
        String pw = join(p, 1, end);
        // An empty password and "123456" are both refused with "0".
        if (a == null || pw.isEmpty() || pw.equals("123456") || employee && !p[end].equals(a.empId)) return "0";
        a.password = pw;
        return "1";
    }

    private String userDetail(String userId) {
        Account a = s.accounts.get(userId);
        if (a == null) return "0";
        // Employees show their position; members show "NON MEMBER" without a card, or their level
        // followed by MEMBER.
        String position = a.role.equals("K") ? a.position : a.card.equals("-") ? "NON MEMBER" : a.level + " MEMBER";
        return "1|" + a.phone + "|" + a.name + "|" + position + "|" + a.photo + "|" + a.password;
    }

    private String userEdit(String[] p) {
        Account a = s.accounts.get(p[0].trim());
        // The last field is the PIN and the fields between the id and the PIN form the name.
        String name = join(p, 1, p.length - 1).trim(), pin = p[p.length - 1];
        if (a == null || p.length < 3 || name.isEmpty() || pin.isEmpty()) return "-2";
        a.name = clean(name);
        a.password = pin;
        return "1";
    }

    // ---- member

    private long spend(Account a) {
        // Finished transactions dated strictly after the same day one year back.
        LocalDate from = s.today().minusYears(1);
        return s.trx.values().stream().filter(t -> t.member.equals(a.phone) && t.status.equals("SELESAI") && t.date.isAfter(from))
                .mapToLong(Trx::payment).sum();
    }

    private String home(String userId) {
        Account a = member(userId);
        String wa = s.config.getOrDefault("wa", "81200000000");
        // An unknown member still gets the full field layout, with the phone echoed and "-"
        // elsewhere.
        if (a == null) return "-|-|" + userId + "|-#-1|-1|-|-|" + wa;
        String head = a.phone + "|" + a.card + "#" + a.photo + "|";
        // Name "-" marks an unfinished sign-up, answered with -1 in the status slot before any
        // card check.
        if (a.name.equals("-")) return "-|-|" + head + "-1|-|-|" + wa;
        if (a.card.equals("-")) return "-|" + a.name + "|" + head + "NON|-|-|" + wa;
        long spend = spend(a);
        int toBirthday = s.daysToBirthday(a.birth);
        // Platinum shows the spend itself with UP. Other levels show what is left to the next
        // tier, floored at 0: GOLD with a spend of 3,200,000 has 1,800,000 left to PLATINUM.
        String next = a.level.equals("PLATINUM") ? "-@" + rp(spend) + "@UP"
                : "-@" + rp(Math.max(0, (a.level.equals("GOLD") ? PLATINUM : GOLD) - spend)) + "@"
                + (a.level.equals("GOLD") ? "PLATINUM" : "GOLD") + "@-@-@-@31-12-" + s.today().getYear();
        // When daysToBirthday is negative, the birth date is sent as "-1" and the next field is 0.
        return a.card + "|" + a.name + "|" + head + "M|-|" + a.level + " MEMBER|" + wa + "|"
                + (a.email.equals("-") || a.email.isEmpty() ? "-1" : a.email) + "|" + (a.naik.isEmpty() ? "-" : a.naik) + "|"
                + (toBirthday < 0 ? "-1" : a.birth) + "|" + toBirthday + "|" + (toBirthday < 0 ? 0 : 7) + "|" + next;
    }

    private String updateMember(String[] p, String field) {
        Account a = member(p[0]);
        String value = join(p, 1, p.length).trim();
        // The email needs exactly one '@', with no '|', '#', '~', '^' or whitespace on either
        // side, since those characters split answers.
        if (a == null || value.isEmpty() || field.equals("email") && !value.matches("[^|#@~^\\s]+@[^|#@~^\\s]+")) return "-1";
        if (field.equals("name")) a.name = clean(value);
        else a.email = value;
        return "1";
    }

    private String birthDate(String[] p) {
        Account a = member(p[0]);
        try {
            // The month is p[3] and the day is p[2]. A bad pair such as 2 and 31, a non-number or
            // a missing field throws, and the catch turns it into "-1"; 29 February is accepted.
            java.time.MonthDay md = java.time.MonthDay.of(Integer.parseInt(p[3].trim()), Integer.parseInt(p[2].trim()));
            if (a == null) return "-1";
            // Stored as dd-MM: day 5 of month 3 becomes "05-03".
            a.birth = String.format("%02d-%02d", md.getDayOfMonth(), md.getMonthValue());
            return "1";
        } catch (RuntimeException e) {
            return "-1";
        }
    }

    /** The rating prompt: the member's last visit, its stylists, and whether it is rated (-1 not yet). */
    private String ratingCheck(String userId) {
        Account a = member(userId);
        Trx t = a == null ? null : lastVisit(a);
        if (t == null) return "0";
        List<String> stylists = new ArrayList<>();
        for (String[] l : t.lines) {
            // Identical rows are kept once, so a stylist who did the same service twice is listed
            // once.
            Account e = s.employee(l[0]);
            String row = e.empId + "|" + e.outletId + "|" + e.name + "|" + l[1] + "|" + e.position + "|" + e.photo;
            if (!stylists.contains(row)) stylists.add(row);
        }
        // Shape: "1~" then the visit fields, "~" and then a counted list of stylist rows.
        return "1~" + t.id + "|" + t.receipt + "|" + t.outletId + "|" + s.outlets.get(t.outletId).name + "|"
                + t.date.format(DMY) + "|" + rp(t.payment()) + "|" + rating(t.rating) + "~" + list(stylists);
    }

    private String rate(String[] p) {
        Trx t = s.trx.get(p[0].trim());
        try {
            double r = Double.parseDouble(p[1].trim());
            // The rating must be greater than 0 and at most 5, and the last field must equal the
            // transaction's outlet.
            if (t == null || r <= 0 || r > 5 || !t.outletId.equals(p[p.length - 1].trim())) return "-1";
            t.rating = r;
            return "1|" + t.id;
        } catch (RuntimeException e) {
            return "-1";
        }
    }

    private String comment(String[] p) {
        Trx t = s.trx.get(p[0].trim());
        if (t == null || p.length < 3) return "-1";
        // The last field is left out of the comment text; the fields between the id and it are
        // rejoined.
        t.comment = join(p, 1, p.length - 1);
        return "1|" + t.id;
    }

    private String history(String userId) {
        Account a = member(userId);
        // The no-member answer keeps the header layout with zero values and an empty list.
        if (a == null) return "0|0|GOLD|0|0|0@0";
        List<Object[]> rows = new ArrayList<>();
        for (Order o : s.orders.values()) {
            // Open orders only: cancelled (Batal) and finished (Selesai) orders are skipped, since
            // finished work appears from transactions.
            if (!o.userId.equals(a.phone) || o.status.equals("Batal") || o.status.equals("Selesai")) continue;
            rows.add(new Object[]{o.date, o.id + "|" + o.code + "|" + o.outletId + "|" + o.service + " - "
                    + s.outlets.get(o.outletId).name + "|" + o.date.format(DMY) + "|" + o.status + "|" + a.phone + "|" + o.id});
        }
        for (Trx t : s.trx.values()) {
            if (!t.member.equals(a.phone) || !t.status.equals("SELESAI")) continue;
            rows.add(new Object[]{t.date, t.id + "|" + t.receipt + "|" + t.outletId + "|" + services(t) + "|"
                    + t.date.format(DMY) + "|Selesai|" + a.phone + "|" + t.id});
        }
        // Newest date first. The sort is stable, so on the same date orders stay ahead of
        // transactions.
        rows.sort((x, y) -> ((LocalDate) y[0]).compareTo((LocalDate) x[0]));
        long spend = spend(a);
        // Unlike spend, savings add the discounts of all the member's transactions, of any status
        // or date.
        long saved = s.trx.values().stream().filter(t -> t.member.equals(a.phone)).mapToLong(t -> t.discount).sum();
        String next = a.level.equals("PLATINUM") ? "UP" : a.level.equals("GOLD") ? "PLATINUM" : "GOLD";
        // The second field is what is left to GOLD while GOLD is next; otherwise it is the spend
        // itself.
        String head = rp(spend) + "|" + rp(next.equals("GOLD") ? Math.max(0, GOLD - spend) : spend) + "|" + next
                + "|" + rp(PLATINUM) + "|" + rp(Math.max(0, PLATINUM - spend)) + "|" + rp(saved);
        return head + "@" + list(rows.stream().map(r -> (String) r[1]).toList());
    }

    /** f_name: orderId|userId (card|userId when the row is short); the pending order of that member is cancelled. */
    private String cancelOrder(String[] p) {
        List<String> v = java.util.Arrays.stream(p).map(String::trim).toList();
        // If any field is a known order id, only that order may match; otherwise any pending order
        // of the member does.
        boolean byId = v.stream().anyMatch(s.orders::containsKey);
        for (Order o : s.orders.values()) {
            Account a = s.accounts.get(o.userId);
            // The member may be named by phone or by card. Only the first pending (Menunggu) match
            // in iteration order is cancelled.
            if (o.status.equals("Menunggu") && (v.contains(a.phone) || v.contains(a.card)) && (!byId || v.contains(o.id))) {
                o.status = "Batal";
                return "1";
            }
        }
        return "-1";
    }

    private String memberPhoto(String userId) {
        Account a = s.accounts.get(userId);
        return a == null ? "-1" : a.photo;
    }

    private String uploadPhoto(Map<String, String> form, boolean member) {
        String owner = form.getOrDefault("image_tag", "").trim();
        Account a = member ? member(owner) : s.employee(owner);
        if (a == null || !form.containsKey("image_data")) return "Upload gagal.";
        // The file name is the owner's id plus the Store clock's millis, so every upload gets a
        // new name and the old file is left in place.
        String file = (member ? a.phone : a.empId) + "_" + s.clock.millis() + ".jpg";
        s.files.put(file, decode(form.get("image_data")));
        a.photo = file;
        return UPLOADED;
    }

    private String nearestOutlets(String[] p) {
        double[] pos = position(p[0]);
        if (pos == null) return "0";
        // The remaining fields form a lowercase search. An empty search matches every outlet.
        String search = join(p, 1, p.length).trim().toLowerCase();
        List<Object[]> rows = new ArrayList<>();
        for (Outlet o : s.outlets.values()) {
            if (!(o.name + " " + o.address).toLowerCase().contains(search)) continue;
            double km = km(pos[0], pos[1], o.lat, o.lng);
            rows.add(new Object[]{km, o.id + "|" + o.name + "|" + num(km, 2) + "|" + o.address + "|" + o.maxOrderKm});
        }
        // Nearest first, by the value km returned for each outlet.
        rows.sort(Comparator.comparing(r -> (Double) r[0]));
        return list(rows.stream().map(r -> (String) r[1]).toList());
    }

    private String stylists(String outletId) {
        // Any account whose outletId equals the given id is listed, each with its average rating.
        return list(s.accounts.values().stream().filter(e -> outletId.equals(e.outletId)).map(e -> e.empId + "|" + e.name
                + "|" + e.position + "|" + e.outletId + "|" + employeeRating(e.empId) + "|" + e.photo).toList());
    }

    private String placeOrder(String[] p) {
        Account a = p.length < 3 ? null : member(p[1]);
        Outlet outlet = p.length < 3 ? null : s.outlets.get(p[2].trim());
        if (a == null || outlet == null) return "-1";
        for (Order o : s.orders.values()) {
            // A member may hold only one waiting (Menunggu) or booked order at a time; another
            // order gives "-2".
            if (o.userId.equals(a.phone) && (o.status.equals("Menunggu") || o.status.equals("Booking"))) return "-2";
        }
        Order o = new Order();
        // The new id is the largest numeric id plus one, so the first order is 501. Every key must
        // parse as an int.
        o.id = String.valueOf(s.orders.keySet().stream().mapToInt(Integer::parseInt).max().orElse(500) + 1);
        o.userId = a.phone; o.outletId = outlet.id; o.date = s.today(); o.service = "Order perawatan";
        o.code = "-1"; o.status = "Menunggu";
        s.orders.put(o.id, o);
        return o.id;
    }

    private String messages(String userId) {
        // Newest first by date and then time; deleted messages are hidden.
        return list(s.messages.values().stream().filter(m -> m.userId.equals(userId) && !m.deleted)
                .sorted(Comparator.comparing((Message m) -> m.date).thenComparing(m -> m.time).reversed())
                .map(m -> m.id + "|" + m.title + "|" + m.body + "|" + m.date.format(DMY) + " " + m.time + "|"
                        + (m.deletable ? "1" : "0")).toList());
    }

    private String deleteMessage(String id) {
        Message m = s.messages.get(id);
        // Only messages marked deletable can be removed, and only once.
        if (m == null || m.deleted || !m.deletable) return "-1";
        m.deleted = true;
        return "1";
    }

    // ---- employee home and attendance

    /** Attendance state today: N no shift, M not checked in, P checked in, F checked out. */
    private String attendanceState(Account a) {
        String code = s.shift(a, s.today());
        String[] at = s.attendance.get(a.empId + "|" + s.today());
        if (!code.equals("1") && !code.equals("2")) return "N";
        // With a shift, no record or no check-in time gives M, a check-in without a check-out
        // gives P, and both give F.
        return at == null || at[0] == null ? "M" : at[1] == null ? "P" : "F";
    }

    private Trx inTreatment(Account a) {
        // The first in-progress (PROSES) transaction that has a line by this employee, in the
        // map's iteration order.
        return s.trx.values().stream().filter(t -> t.status.equals("PROSES"))
                .filter(t -> t.lines.stream().anyMatch(l -> l[0].equals(a.empId))).findFirst().orElse(null);
    }

    /** The 14-field employee record (field 12 is the menu password); the attendance answer replaces 8 to 11. */
    private String[] employeeRecord(Account a) {
        Outlet o = s.outlets.get(a.outletId);
        Trx t = inTreatment(a);
        List<Object[]> month = lines(served(a.empId, YearMonth.now(s.clock)), a.empId, null);
        String treatment = t == null ? "-^-^-" : t.guest + "^" + t.id + "^" + services(t);
        // Index 8 holds the distance, 9 the rating, 10 the rating count, 11 the in-treatment id,
        // 12 the password, and 13 the treatment with the month's line count and the month's sum of
        // column 2.
        return new String[]{a.empId, a.name, a.position, o.name, o.id, a.photo, "-", o.address,
                a.lastPos == null ? "0" : num(distance(a), 2), employeeRating(a.empId),
                served(a.empId, null).stream().filter(x -> x.rating >= 0).count() + " rating", t == null ? "-1" : t.id,
                a.password, treatment + "^" + month.size() + "^" + rp(sum(month, 2))};
    }

    private String employeeHome(String userId, double[] pos) {
        Account a = s.accounts.get(userId.trim());
        if (a == null || !a.role.equals("K")) return "-1";
        // A new position replaces the last one, which the distance fields then use.
        if (pos != null) a.lastPos = pos;
        return String.join("|", employeeRecord(a));
    }

    private String attendanceStatus(String[] p) {
        Account a = p.length < 3 ? null : s.accounts.get(p[1].trim());
        double[] pos = position(p[0]);
        // The failure answer keeps the full field count so the screen can still split it.
        if (a == null || !a.role.equals("K") || pos == null) return "-1|-|-|-|-|-|-|-|0|N|0|-|-|-^-^-^-^-";
        a.lastPos = pos;
        String[] r = employeeRecord(a);
        double radius = s.outlets.get(a.outletId).radiusKm;
        r[8] = num(distance(a), 2);
        r[9] = attendanceState(a);
        r[10] = num(radius, 2);
        // Attendance is allowed (BOLEH) only within the outlet radius and from the bound device in
        // p[2].
        r[11] = distance(a) <= radius && p[2].trim().equals(a.device) ? "BOLEH" : "TIDAK";
        return String.join("|", r);
    }

    private String checkIn(String[] p, boolean in) {
        Account a = employee(p, 0);
        // The outlet id sent in p[1] must equal the employee's own outlet.
        if (a == null || p.length < 2 || !p[1].trim().equals(a.outletId)) return "0|Data karyawan tidak ditemukan.";
        String state = attendanceState(a);
        if (state.equals("N")) return "0|Tidak ada jadwal shift hari ini.";
        // Check-in needs state M, check-out needs state P, so each can happen once a day.
        if (!state.equals(in ? "M" : "P")) return in ? "0|Anda sudah absen masuk." : "0|Belum absen masuk atau sudah pulang.";
        // nearOutlet needs a position recorded earlier, for example by attendanceStatus.
        if (!nearOutlet(a)) return "0|Jarak Anda terlalu jauh dari outlet.";
        String key = a.empId + "|" + s.today(), time = now();
        // Check-out fills the same array; state P guarantees it exists.
        if (in) s.attendance.put(key, new String[]{time, null});
        else s.attendance.get(key)[1] = time;
        return "1|Absen " + (in ? "masuk" : "pulang") + " berhasil pada pukul <b>" + time + "</b>.";
    }

    private String release(String[] p) {
        Account a = s.accounts.get(p[0].trim());
        if (a == null || !a.role.equals("K")) return "-1";
        Trx t = inTreatment(a);
        // A treatment is finished only near the outlet. It is then dated today and now, so it
        // counts in today's figures.
        if (t != null && nearOutlet(a)) {
            t.status = "SELESAI";
            t.date = s.today();
            t.time = now();
        }
        return String.join("|", employeeRecord(a));
    }

    // ---- shifts

    /** Lateness at check-in and early leave at check-out, in seconds. */
    private long[] deviations(Account a, LocalDate d) {
        String code = s.shift(a, d);
        String[] at = s.attendance.get(a.empId + "|" + d);
        if (at == null || !code.equals("1") && !code.equals("2")) return new long[]{0, 0};
        // For shift 1 (08:00 to 16:00), a check-in at 08:07:30 is 450 s late and a check-out at
        // 15:50:00 is 600 s early. Negative values are clamped to 0.
        String[] times = SHIFT_TIMES[Integer.parseInt(code)];
        long late = at[0] == null ? 0 : LocalTime.parse(at[0]).toSecondOfDay() - LocalTime.parse(times[0]).toSecondOfDay();
        long early = at[1] == null ? 0 : LocalTime.parse(times[1]).toSecondOfDay() - LocalTime.parse(at[1]).toSecondOfDay();
        return new long[]{Math.max(0, late), Math.max(0, early)};
    }

    private String schedule(String[] p) {
        Account a = employee(p, 1);
        // Month "0" is passed when the request has no fourth field.
        YearMonth ym = s.period(p.length > 3 ? p[3] : "0");
        if (a == null) return "0#" + label(ym);
        List<String> rows = new ArrayList<>();
        for (int i = 1; i <= ym.lengthOfMonth(); i++) {
            LocalDate d = ym.atDay(i);
            String code = s.shift(a, d);
            // Codes other than 1 and 2 show "-" for both times.
            String[] times = code.equals("1") || code.equals("2") ? SHIFT_TIMES[Integer.parseInt(code)] : new String[]{"-", "-"};
            String[] at = s.attendance.getOrDefault(a.empId + "|" + d, new String[2]);
            long[] dev = deviations(a, d);
            // A missing check-in shows "-|-" and a missing check-out "00:00:00|-". Fines count
            // whole minutes, so 450 s late costs 7 × 1000.
            rows.add(d.format(DMY) + "|" + day(d) + "|" + code + "|" + times[0] + "|" + times[1] + "|"
                    + (at[0] == null ? "-|-" : at[0] + "|" + hms(dev[0])) + "|"
                    + (at[1] == null ? "00:00:00|-" : at[1] + "|" + hms(dev[1])) + "|"
                    + rp(dev[0] / 60 * FINE_PER_MINUTE) + "|" + rp(dev[1] / 60 * FINE_PER_MINUTE));
        }
        return rows.size() + "#" + label(ym) + "#" + String.join("#", rows);
    }

    /** The next month's days with the outlet's morning and night counts; one day may be chosen (as day off). */
    private String shiftInput(String[] p) {
        Account a = employee(p, 1);
        // Shifts are always chosen for the month after the Store clock's month.
        YearMonth ym = YearMonth.now(s.clock).plusMonths(1);
        if (a == null) return "0#" + label(ym) + "|-1";
        List<String> rows = new ArrayList<>();
        for (int i = 1; i <= ym.lengthOfMonth(); i++) {
            LocalDate d = ym.atDay(i);
            int morning = 0, night = 0;
            for (Account e : s.accounts.values()) {
                if (!a.outletId.equals(e.outletId)) continue;
                String code = s.shift(e, d);
                if (code.equals("1")) morning++;
                if (code.equals("2")) night++;
            }
            // Each row holds the day name, date and the outlet's morning and night counts, then
            // the ISO date, then this employee's own code.
            rows.add(day(d) + "," + d.format(DMY) + "," + morning + "," + night + "|" + d + "|" + s.shift(a, d));
        }
        // The header carries the day already chosen this month, or -1.
        return rows.size() + "#" + label(ym) + "|" + s.shiftChoices.getOrDefault(a.empId + "|" + ym, "-1") + "#"
                + String.join("#", rows);
    }

    /** Submit: userId|empId|outletId|<chosen row: day,date,m,n|yyyy-MM-dd|code>[|new code]. */
    private String chooseShift(String[] p) {
        Account a = employee(p, 1);
        YearMonth ym = YearMonth.now(s.clock).plusMonths(1);
        LocalDate d;
        try {
            // The date comes from p[4] when it is an ISO date; otherwise it is the second comma
            // field of p[3], read with DMY.
            d = p.length > 4 && p[4].matches("\\d{4}-\\d{2}-\\d{2}") ? LocalDate.parse(p[4])
                    : LocalDate.parse(p[3].split(",")[1].trim(), DMY);
        } catch (RuntimeException e) {
            return "0";
        }
        // The date must fall in next month, and a month allows only one choice; a second attempt
        // gives "0".
        if (a == null || !YearMonth.from(d).equals(ym) || s.shiftChoices.containsKey(a.empId + "|" + ym)) return "0";
        // The new code is taken from p[6] if it is a digit from 0 to 5; otherwise it is "0".
        String code = p.length > 6 && p[6].trim().matches("[0-5]") ? p[6].trim() : "0";
        s.shifts.put(a.empId + "|" + d, code);
        s.shiftChoices.put(a.empId + "|" + ym, d.format(DMY));
        return "1";
    }

    // ---- work results

    private String entry(Karya k) {
        // The image path is relative to the scripts; an empty device path is sent as "null".
        return k.title + "|../images/hasil_karya/" + k.file + "|" + (k.devicePath.isEmpty() ? "null" : k.devicePath) + "|"
                + k.date.format(DMY) + "|" + k.id;
    }

    private String workResults(String empId) {
        List<Karya> all = s.karya.values().stream().filter(k -> k.empId.equals(empId) && !k.deleted).toList();
        List<String> rows = new ArrayList<>();
        // Two entries share a row, joined by '@'; with 3 results the second row holds one entry.
        for (int i = 0; i < all.size(); i += 2) {
            rows.add(entry(all.get(i)) + (i + 1 < all.size() ? "@" + entry(all.get(i + 1)) : ""));
        }
        return list(rows);
    }

    private String deleteWorkResult(String id) {
        // Only the part before '@' is used as the id.
        Karya k = s.karya.get(id.split("@")[0].trim());
        if (k == null || k.deleted) return "-1";
        k.deleted = true;
        return "1";
    }

    private String uploadWorkResult(Map<String, String> form) {
        // Tag fields: t[0] is the device path, t[1] the empId, and the title is built from the
        // middle fields and the last field.
        String[] t = form.getOrDefault("image_tag", "").split("\\|", -1);
        Account a = employee(t, 1);
        if (a == null || t.length < 4 || !form.containsKey("image_data")) return "Upload gagal.";
        Karya k = new Karya();
        // The largest numeric id plus one, so the first result gets 1.
        k.id = String.valueOf(s.karya.keySet().stream().mapToInt(Integer::parseInt).max().orElse(0) + 1);
        k.empId = a.empId; k.title = title(join(t, 2, t.length - 1).trim(), t[t.length - 1].trim());
        k.file = "hk_" + k.id + ".jpg"; k.devicePath = t[0]; k.date = s.today();
        s.files.put(k.file, decode(form.get("image_data")));
        s.karya.put(k.id, k);
        return UPLOADED;
    }

    // ---- pay, omset, transactions

    private Pay pay(String empId, YearMonth ym) {
        // Periods are compared as yyyy-MM text, the form YearMonth.toString gives.
        return s.pays.stream().filter(x -> x.empId.equals(empId) && x.period.equals(ym.toString())).findFirst().orElse(null);
    }

    private List<String> fineRows(Account a, YearMonth ym, long[] total) {
        List<String> rows = new ArrayList<>();
        for (int i = 1; i <= ym.lengthOfMonth(); i++) {
            LocalDate d = ym.atDay(i);
            long[] dev = deviations(a, d);
            for (int k = 0; k < 2; k++) {
                // Deviations under a minute are not fined. k is 0 for lateness and 1 for early
                // leave.
                if (dev[k] < 60) continue;
                long fine = dev[k] / 60 * FINE_PER_MINUTE;
                total[0] += fine;
                // The row id is the ISO date without dashes followed by k, so both fines of one
                // day have distinct ids.
                rows.add(d.toString().replace("-", "") + k + "|" + (k == 0 ? "Terlambat " : "Pulang cepat ") + hms(dev[k]) + "|"
                        + rp(fine) + "|" + d.format(DMY));
            }
        }
        return rows;
    }

    private List<String> helpRows(String empId, YearMonth ym, long[] total) {
        List<String> rows = new ArrayList<>();
        for (String[] b : s.bantuan) {
            // Rows are {empId, ISO date, name, text, amount}. The month matches on the date
            // prefix, and column 4 is summed.
            if (!b[0].equals(empId) || !b[1].startsWith(ym.toString())) continue;
            total[0] += Long.parseLong(b[4]);
            rows.add(b[2] + "|" + b[2] + "|" + b[3] + "|" + LocalDate.parse(b[1]).format(DMY));
        }
        return rows;
    }

    private String paySlip(String[] p) {
        Account a = employee(p, 1);
        YearMonth ym = s.period(p.length > 3 ? p[3] : "0");
        Pay x = a == null ? null : pay(a.empId, ym);
        if (x == null) return "0|" + label(ym);
        // Single-element arrays let fineRows and helpRows add to totals while returning their
        // rows.
        long[] fines = {0}, help = {0};
        fineRows(a, ym, fines);
        helpRows(a.empId, ym, help);
        List<Object[]> lines = lines(served(a.empId, ym), a.empId, null);
        // Base 3,000,000 + allowance 500,000 + commission 250,000 + bonus 0 + help 100,000 gives
        // 3,850,000; fines of 7,000 leave a net of 3,843,000.
        long commission = sum(lines, 3), subtotal = x.base + x.allowance + commission + x.bonus + help[0];
        return "1|" + label(ym) + "|" + x.bank + "|" + x.account + "|" + x.name + "|" + rp(x.base) + "|"
                + rp(x.allowance) + "|" + rp(commission) + "|" + rp(x.bonus) + "|" + rp(subtotal) + "|"
                + rp(fines[0]) + "|" + rp(subtotal - fines[0]) + "|-|" + x.approval + "|" + rp(x.voidAmount) + "|"
                + nonMember(lines) + "|" + rp(help[0]) + "|" + ym;
    }

    private String approvePaySlip(String[] p) {
        Account a = employee(p, 1);
        Pay x = a == null ? null : s.pays.stream().filter(y -> y.empId.equals(a.empId) && y.approval.equals("BELUM"))
                .max(Comparator.comparing(y -> y.period)).orElse(null);
        if (x == null) return "0";
        x.approval = "SUDAH";
        return "1";
    }

    private String helpBonuses(String[] p) {
        Account a = employee(p, 1);
        // The total is not needed here, so a throwaway array is passed.
        return a == null || p.length < 4 ? "0" : list(helpRows(a.empId, s.period(p[3]), new long[1]));
    }

    private String fines(String[] p) {
        Account a = employee(p, 1);
        return a == null || p.length < 4 ? "0" : list(fineRows(a, s.period(p[3]), new long[1]));
    }

    private String omset(String[] p) {
        Account a = employee(p, 1);
        YearMonth ym = s.period(p.length > 3 ? p[3] : "0");
        List<Object[]> month = a == null ? List.of() : lines(served(a.empId, ym), a.empId, null);
        if (month.isEmpty()) return "0|" + label(ym);
        boolean current = ym.equals(YearMonth.now(s.clock));
        // Today's figures exist only when the asked month is the current one.
        List<Object[]> today = current ? lines(served(a.empId, ym), a.empId, s.today()) : List.of();
        long members = month.size() - nonMember(month);
        // The first field is 2 when the employee worked today and 1 otherwise. The last field is
        // the member share: 8 lines with 2 non-members give 75.
        return (today.isEmpty() ? 1 : 2) + "|" + label(ym) + "#"
                + (current ? day(s.today()) + ", " + s.today().format(DMY) : "-1") + "#" + month.size() + "#-|-|"
                + rp(sum(month, 2)) + "|" + rp(sum(month, 3)) + "|" + nonMember(month) + "|-|"
                + rp(sum(today, 2)) + "|" + rp(sum(today, 3)) + "|" + nonMember(today) + "|-#"
                + Math.round(100.0 * members / month.size());
    }

    private String omsetDays(String[] p) {
        Account a = employee(p, 1);
        YearMonth ym = s.period(p.length > 3 ? p[3] : "0");
        if (a == null) return "0";
        List<Trx> trxs = served(a.empId, ym);
        List<String> rows = new ArrayList<>();
        for (int i = 1; i <= ym.lengthOfMonth(); i++) {
            LocalDate d = ym.atDay(i);
            List<Object[]> day = lines(trxs, a.empId, d);
            // Every day of the month gets a row, including days with no work.
            rows.add(day(d) + ", " + d.format(DMY) + "|" + rp(sum(day, 2)) + "|" + rp(sum(day, 3)) + "|" + d
                    + "|" + nonMember(day));
        }
        return list(rows);
    }

    private String omsetDay(String[] p) {
        Account a = employee(p, 1);
        if (a == null || p.length < 4) return "0";
        LocalDate d;
        try {
            d = LocalDate.parse(p[3].trim());
        } catch (RuntimeException e) {
            return "0";
        }
        // Each of the day's lines by this employee becomes a row with receipt, service and both
        // amounts.
        return list(lines(served(a.empId, YearMonth.from(d)), a.empId, d).stream().map(o -> {
            String[] l = (String[]) o[1];
            return ((Trx) o[0]).receipt + "|" + l[1] + "|" + rp(Long.parseLong(l[2])) + "|" + rp(Long.parseLong(l[3]));
        }).toList());
    }

    private String memberTransactions(String[] p) {
        YearMonth ym = s.period(p.length > 3 ? p[3] : "0");
        String outlet = p.length > 2 ? p[2].trim() : "";
        // Finished member transactions (member not "-") of one outlet in the month, newest first.
        List<Trx> list = s.trx.values().stream().filter(t -> t.outletId.equals(outlet) && !t.member.equals("-")
                && t.status.equals("SELESAI") && YearMonth.from(t.date).equals(ym))
                .sorted(LATEST.reversed()).toList();
        List<String> rows = new ArrayList<>();
        for (Trx t : list) {
            Account m = s.accounts.get(t.member);
            rows.add(t.id + "|" + t.receipt + "|" + t.outletId + "|" + services(t)
                    + "|" + t.date.format(DMY) + "|" + rp(t.payment()) + "|" + (m == null ? "-" : m.card) + "|"
                    + t.guest + "|" + num(Math.max(0, t.rating), 1));
        }
        // Shape: count#month~total of payments, then the rows.
        return rows.size() + "#" + label(ym) + "~" + rp(list.stream().mapToLong(Trx::payment).sum())
                + tail(rows);
    }

    private String employeeHistory(String[] p) {
        Account a = employee(p, 1);
        YearMonth ym = s.period(p.length > 3 ? p[3] : "0");
        List<Trx> list = a == null ? List.of() : served(a.empId, ym).stream()
                .sorted(LATEST.reversed()).toList();
        List<String> rows = new ArrayList<>();
        for (Trx t : list) {
            Account m = s.accounts.get(t.member);
            rows.add(t.id + "|" + t.receipt + "|" + t.outletId + "|" + t.time + "|" + t.date.format(DMY) + "|" + rp(t.payment())
                    + "|" + (m == null ? "-" : m.card) + "|" + t.guest + "|" + num(Math.max(0, t.rating), 1));
        }
        // The head holds the totals of gross, discount and payment, then "@" and the counted rows.
        return rp(list.stream().mapToLong(Trx::gross).sum()) + "|" + rp(list.stream().mapToLong(t -> t.discount).sum())
                + "|" + rp(list.stream().mapToLong(Trx::payment).sum()) + "@" + rows.size() + "#" + label(ym)
                + tail(rows);
    }

    /** One row per month of the last year with work: month|omset|commission|nonMember. */
    private String omsetHistory(String[] p) {
        Account a = employee(p, 1);
        List<String> rows = new ArrayList<>();
        // Twelve months back from the current one, inclusive; months with no work are skipped.
        for (int i = 0; a != null && i < 12; i++) {
            YearMonth ym = YearMonth.now(s.clock).minusMonths(i);
            List<Object[]> month = lines(served(a.empId, ym), a.empId, null);
            if (month.isEmpty()) continue;
            rows.add(label(ym) + "|" + rp(sum(month, 2)) + "|" + rp(sum(month, 3)) + "|" + nonMember(month));
        }
        return list(rows);
    }

    /** Stars: the whole part of the average rating; tier by the number of served receipts. */
    private String achievement(String[] p) {
        Account a = employee(p, 1);
        if (a == null) return "0|-";
        int count = served(a.empId, null).size();
        // Tiers by served transactions: 20 or more is PLATINUM, 5 to 19 GOLD, fewer SILVER. The
        // cast drops the fraction, so 4.7 gives 4 stars.
        String tier = count >= 20 ? "PLATINUM" : count >= 5 ? "GOLD" : "SILVER";
        return (int) Double.parseDouble(employeeRating(a.empId)) + "|" + tier;
    }

    /** Items are shown as they are: "<name> - <position>". */
    private String staff(String outletId) {
        List<String> rows = s.accounts.values().stream().filter(e -> outletId.equals(e.outletId))
                .map(e -> e.name + " - " + e.position).toList();
        // Unlike list, rows are joined by '|', after the count.
        return rows.size() + (rows.isEmpty() ? "" : "|" + String.join("|", rows));
    }

    /** The receipt page of salesPrint.php?nC=<outletId>&nTrx=<trxId or orderId>. */
    String receipt(String outletId, String id) {
        Trx t = s.trx.get(id);
        Order o = s.orders.get(id);
        String body;
        // A transaction id is tried before an order id, and each must belong to the outlet asked
        // for.
        if (t != null && t.outletId.equals(outletId)) {
            body = "No. Struk: " + t.receipt + "<br>" + t.date.format(DMY) + " " + t.time + "<br>" + t.guest + "<br>"
                    + String.join("", t.lines.stream().map(l -> l[1] + ": " + rp(Long.parseLong(l[2])) + "<br>").toList())
                    + "Diskon: " + rp(t.discount) + "<br><b>Total: " + rp(t.payment()) + "</b>";
        } else if (o != null && o.outletId.equals(outletId)) {
            body = "Booking: <b id=\"qr\">" + o.code + "</b><br>" + o.date.format(DMY) + "<br>" + o.service + "<br>" + o.status;
        } else {
            return "<html><body>Data tidak ditemukan.</body></html>";
        }
        // The outlet's name heads the page.
        return "<html><body><h3>" + s.outlets.get(outletId).name + "</h3><p>" + body + "</p></body></html>";
    }
}
