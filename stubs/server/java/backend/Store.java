// Stands in for the database behind the app's PHP backend: the in-memory data, loaded from seed.txt.
package backend;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Clock;
import java.time.LocalDate;
import java.time.MonthDay;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Store {

    /** A member (role U) or an employee (role K); userId is the phone number used to log in. */
    public static final class Account {
        public String phone, password, name, email, role, device;
        public String card, level, birth, photo, naik;
        public String empId, position, outletId, pattern;
        public double[] lastPos;
    }

    public static final class Outlet {
        public String id, name, address;
        public double lat, lng, maxOrderKm, radiusKm;
    }

    /** A receipt; each line is {empId, treatment, price, commission}. */
    public static final class Trx {
        public String id, receipt, outletId, time, member, guest, comment, status;
        public LocalDate date;
        public long discount;
        public double rating;
        public final List<String[]> lines = new ArrayList<>();

        public long gross() {
            long sum = 0;
            for (String[] l : lines) sum += Long.parseLong(l[2]);
            return sum;
        }

        public long payment() {
            return gross() - discount;
        }
    }

    public static final class Order {
        public String id, userId, outletId, service, code, status;
        public LocalDate date;
    }

    public static final class Message {
        public String id, userId, title, body, time;
        public LocalDate date;
        public boolean deletable, deleted;
    }

    public static final class Karya {
        public String id, empId, title, file, devicePath;
        public LocalDate date;
        public boolean deleted;
    }

    public static final class Pay {
        public String empId, period, bank, account, name, approval;
        public long base, allowance, bonus, voidAmount;
    }

    public static final String[] MONTHS = {"Januari", "Februari", "Maret", "April", "Mei", "Juni", "Juli",
            "Agustus", "September", "Oktober", "November", "Desember"};
    public static final String[] DAYS = {"Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu", "Minggu"};
    public static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    /**
     * Every image file the seed names (photos, tier cards and karya files alike) is served as
     * these same bytes rather than a picture of its own.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    public Clock clock = Clock.systemDefaultZone();
    public final Map<String, String> config = new HashMap<>();
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Outlet> outlets = new LinkedHashMap<>();
    public final Map<String, Trx> trx = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Map<String, Message> messages = new LinkedHashMap<>();
    public final Map<String, Karya> karya = new LinkedHashMap<>();
    public final List<Pay> pays = new ArrayList<>();
    /** "empId|yyyy-MM-dd" -> shift code; overrides the weekly codes. */
    public final Map<String, String> shifts = new HashMap<>();
    /** "empId|yyyy-MM" -> the day chosen in the shift input (dd-MM-yyyy). */
    public final Map<String, String> shiftChoices = new HashMap<>();
    /** "empId|yyyy-MM-dd" -> {in, out}, times HH:mm:ss or null. */
    public final Map<String, String[]> attendance = new HashMap<>();
    /** phone -> {code, issued millis}. */
    public final Map<String, String[]> otps = new HashMap<>();
    /** "userId|androidId" -> push token. */
    public final Map<String, String> tokens = new HashMap<>();
    /** Served image and document files by file name. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** Rows of [bantuan] (date turned into yyyy-MM-dd), [kompetensi], [sop]; tier -> html of [benefit]. */
    public final List<String[]> bantuan = new ArrayList<>(), kompetensi = new ArrayList<>(), sop = new ArrayList<>();
    public final Map<String, String> benefit = new HashMap<>();
    /** What would be mailed or sent by WhatsApp (passwords, OTP codes). */
    public final List<String> outbox = new ArrayList<>();

    public static Store load(Path seed) throws IOException {
        Store s = new Store();
        String section = "";
        for (String line : Files.readAllLines(seed)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            if (line.startsWith("[")) {
                section = line.substring(1, line.indexOf(']'));
                continue;
            }
            s.add(section, line.split("\\|", -1));
        }
        for (String n : new String[]{"silver_senin.png", "silver_selasa.png", "silver_rabu.png", "silver_kamis.png",
                "silver_jumat.png", "gold_member.png", "platinum_member.png", "BirthdayView.jpeg"}) {
            s.files.put(n, PNG);
        }
        return s;
    }

    private void add(String section, String[] r) {
        switch (section) {
            case "config" -> config.put(r[0], r[1]);
            case "outlet" -> {
                Outlet o = new Outlet();
                o.id = r[0]; o.name = r[1]; o.address = r[2];
                o.lat = Double.parseDouble(r[3]); o.lng = Double.parseDouble(r[4]);
                o.maxOrderKm = Double.parseDouble(r[5]); o.radiusKm = Double.parseDouble(r[6]);
                outlets.put(o.id, o);
            }
            case "member" -> {
                Account a = account(r, "U");
                a.name = r[2]; a.email = r[3]; a.card = r[4]; a.level = r[5];
                a.birth = r[6].startsWith("T") ? date(r[6]).format(DateTimeFormatter.ofPattern("dd-MM")) : r[6];
                a.photo = photo(r[7]); a.naik = r[8];
            }
            case "karyawan" -> {
                Account a = account(r, "K");
                a.empId = r[2]; a.name = r[3]; a.position = r[4]; a.outletId = r[5];
                a.photo = photo(r[6]); a.pattern = r[7];
            }
            case "device" -> accounts.get(r[1]).device = r[0];
            case "trx" -> {
                Trx t = new Trx();
                t.id = r[0]; t.receipt = r[1]; t.outletId = r[2]; t.date = date(r[3]); t.time = r[4];
                t.member = r[5]; t.guest = r[6]; t.discount = Long.parseLong(r[7]);
                t.rating = Double.parseDouble(r[8]); t.comment = r[9]; t.status = r[10];
                trx.put(t.id, t);
            }
            case "line" -> trx.get(r[0]).lines.add(new String[]{r[1], r[2], r[3], r[4]});
            case "order" -> {
                Order o = new Order();
                o.id = r[0]; o.userId = r[1]; o.outletId = r[2]; o.date = date(r[3]);
                o.service = r[4]; o.code = r[5]; o.status = r[6];
                orders.put(o.id, o);
            }
            case "message" -> {
                Message m = new Message();
                m.id = r[0]; m.userId = r[1]; m.title = r[2]; m.body = r[3];
                m.date = date(r[4]); m.time = r[5]; m.deletable = r[6].equals("1");
                messages.put(m.id, m);
            }
            case "shift" -> shifts.put(r[0] + "|" + date(r[1]), r[2]);
            case "attendance" -> attendance.put(r[0] + "|" + date(r[1]), new String[]{r[2], r[3]});
            case "pay" -> {
                Pay p = new Pay();
                p.empId = r[0]; p.period = period(r[1]).toString(); p.bank = r[2]; p.account = r[3]; p.name = r[4];
                p.base = Long.parseLong(r[5]); p.allowance = Long.parseLong(r[6]); p.bonus = Long.parseLong(r[7]);
                p.voidAmount = Long.parseLong(r[8]); p.approval = r[9];
                pays.add(p);
            }
            case "bantuan" -> bantuan.add(new String[]{r[0], date(r[1]).toString(), r[2], r[3], r[4]});
            case "kompetensi" -> kompetensi.add(r);
            case "sop" -> {
                sop.add(r);
                // Each SOP row is given the same one-page PDF with no content under its file name,
                // whatever the row's title, not the real document.
                files.put(r[2], ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj 2 0 obj<</Type/Pages/Kids[3 0 R]"
                        + "/Count 1>>endobj 3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 300]>>endobj\n"
                        + "trailer<</Root 1 0 R>>\n%%EOF\n").getBytes());
            }
            case "karya" -> {
                Karya k = new Karya();
                k.id = r[0]; k.empId = r[1]; k.title = title(r[2], r[3]); k.file = r[4]; k.devicePath = r[5];
                k.date = date(r[6]);
                karya.put(k.id, k);
                files.put(k.file, PNG);
            }
            case "benefit" -> benefit.put(r[0], r[1]);
            default -> throw new IllegalArgumentException("unknown seed section " + section);
        }
    }

    private Account account(String[] r, String role) {
        Account a = new Account();
        a.phone = r[0]; a.password = r[1]; a.role = role;
        accounts.put(a.phone, a);
        return a;
    }

    private String photo(String name) {
        if (name.equals("-")) return "-1";
        files.put(name, PNG);
        return name;
    }

    /** User text that is echoed inside lists: the list separators become spaces. */
    static String clean(String text) {
        return text.replaceAll("[|#@~^]", " ").trim();
    }

    static String title(String caption, String procedure) {
        return clean("<b>" + caption + "</b><br>" + procedure);
    }

    public LocalDate today() {
        return LocalDate.now(clock);
    }

    /** T, T-3, T+3, M-1:10 or yyyy-MM-dd. */
    public LocalDate date(String token) {
        if (token.startsWith("T")) {
            return today().plusDays(token.length() == 1 ? 0 : Long.parseLong(token.substring(1).replace("+", "")));
        }
        if (token.startsWith("M")) {
            YearMonth ym = period(token.substring(0, token.indexOf(':')));
            return ym.atDay(Math.min(Integer.parseInt(token.substring(token.indexOf(':') + 1)), ym.lengthOfMonth()));
        }
        return LocalDate.parse(token);
    }

    /** M0, M-1 (seed) or a month offset such as 0, -1, 1, or yyyy-MM. */
    public YearMonth period(String token) {
        String t = token.trim();
        if (t.matches("\\d{4}-\\d{2}")) return YearMonth.parse(t);
        if (t.startsWith("M")) t = t.substring(1);
        return YearMonth.now(clock).plusMonths(t.matches("[-+]?\\d+") ? Integer.parseInt(t) : 0);
    }

    public Account employee(String empId) {
        for (Account a : accounts.values()) if (empId.equals(a.empId)) return a;
        return null;
    }

    /** The shift code of an employee on a day: 1 morning, 2 night, 0 off, 4 leave, 5 absent. */
    public String shift(Account a, LocalDate d) {
        String code = shifts.get(a.empId + "|" + d);
        return code != null ? code : String.valueOf(a.pattern.charAt(d.getDayOfWeek().getValue() - 1));
    }

    public static String label(YearMonth ym) {
        return MONTHS[ym.getMonthValue() - 1] + " " + ym.getYear();
    }

    public static String day(LocalDate d) {
        return DAYS[d.getDayOfWeek().getValue() - 1];
    }

    /** Rupiah with dots between thousands: 1500000 -> 1.500.000. */
    public static String rp(long amount) {
        return String.format(Locale.ROOT, "%,d", amount).replace(',', '.');
    }

    public static String num(double value, int decimals) {
        return String.format(Locale.ROOT, "%." + decimals + "f", value);
    }

    /** Great-circle distance in km (haversine). */
    public static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /** The birthday window of home field 11: days until the next birthday, or -1 when unknown. */
    public int daysToBirthday(String birth) {
        if (birth == null || !birth.matches("\\d{2}-\\d{2}")) return -1;
        MonthDay md = MonthDay.of(Integer.parseInt(birth.substring(3)), Integer.parseInt(birth.substring(0, 2)));
        LocalDate next = md.atYear(today().getYear());
        if (next.isBefore(today())) next = md.atYear(today().getYear() + 1);
        return (int) (next.toEpochDay() - today().toEpochDay());
    }
}
