/*
 * Stand-in for the app's backend (the "/api/Apptool/..." endpoints of NetUrl), which can't be had
 * here. It keeps accounts, verification codes, units, devices and alarms in memory and computes
 * every answer from the calls it got. Company accounts come from stubs/server/accounts.json,
 * personal ones from UserRegister. Besides the app's endpoints it has two of its own:
 * "/stub/inbox?phone=" answers the last text "sent" to a phone (the phone's inbox), and
 * "/stub/report?deviceId=&onLine=&battery=&pressure=&alarm=1|2&text=" takes a device's report, and
 * "/stub/outage?on=1|0" starts or ends an outage, in which every app call gets a gateway's error page.
 * Surefire starts it as a run listener on the port of the "api.host" system property; by hand:
 * mvn -q exec:java -Dexec.mainClass=standin.ApiServer -Dexec.classpathScope=test
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ApiServer extends RunListener {
    private final List<JSONObject> users = new ArrayList<>(), units = new ArrayList<>(),
            devices = new ArrayList<>(), alarms = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>(), inbox = new HashMap<>();
    private int nextId = 1;
    private boolean outage;

    public static void main(String[] args) throws Exception {
        new ApiServer().testRunStarted(null);
    }

    @Override
    public void testRunStarted(Description description) throws Exception {
        URI host = URI.create(System.getProperty("api.host", "http://127.0.0.1:18080"));
        for (Object seed : JSON.parseArray(new String(Files.readAllBytes(Paths.get("stubs/server/accounts.json")), StandardCharsets.UTF_8))) {
            JSONObject user = (JSONObject) seed;
            user.put("userType", 0);
            user.put("userId", nextId++);
            users.add(user);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", host.getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
        System.out.println("API stand-in on " + host);
    }

    private synchronized void handle(HttpExchange exchange) throws java.io.IOException {
        Map<String, String> q = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        String path = exchange.getRequestURI().getPath();
        boolean down = outage && path.startsWith("/api/");
        String answer = "<html><body><h1>502 Bad Gateway</h1></body></html>";
        if (!down) try {
            Object obj = answer(path.substring(path.lastIndexOf('/') + 1), q);
            answer = obj instanceof String && path.startsWith("/stub/") ? (String) obj : result(1, "成功", obj);
        } catch (Refusal refusal) {
            answer = result(0, refusal.getMessage(), null);
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", down ? "text/html" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(down ? 502 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String result(int flag, String msg, Object obj) {
        JSONObject result = new JSONObject();
        result.put("flag", flag);
        result.put("msg", msg);
        result.put("obj", obj == null ? "" : JSON.toJSONString(obj));
        return result.toJSONString();
    }

    static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    private Object answer(String call, Map<String, String> q) {
        switch (call) {
            case "UserLogin": {
                for (JSONObject user : users) {
                    if (user.getString("userName").equals(q.get("user")) && user.getString("passWord").equals(q.get("passWord"))
                            && user.getString("userType").equals(q.get("userType"))) return user;
                }
                throw new Refusal("用户名或密码错误");
            }
            case "VerificationCode": {
                String code = String.valueOf(1000 + new Random().nextInt(9000));
                codes.put(q.get("phone"), code);
                inbox.put(q.get("phone"), "验证码:" + code);
                System.out.println("SMS to " + q.get("phone") + ": 验证码:" + code);
                return null;
            }
            case "outage":
                outage = "1".equals(q.get("on"));
                return "";
            case "inbox":
                return inbox.getOrDefault(q.get("phone"), "");
            case "UserRegister": {
                checkCode(q);
                if (personal(q.get("phone")) != null) throw new Refusal("该手机号已注册");
                JSONObject user = new JSONObject();
                user.put("userId", nextId++);
                user.put("userType", 1);
                user.put("userName", q.get("phone"));
                user.put("phone", q.get("phone"));
                user.put("name", q.get("name"));
                user.put("passWord", q.get("passWord"));
                users.add(user);
                return null;
            }
            case "ForgetPassWord": {
                checkCode(q);
                JSONObject user = personal(q.get("phone"));
                if (user == null) throw new Refusal("该手机号未注册");
                user.put("passWord", q.get("password"));
                return null;
            }
            case "ChangePassword": {
                JSONObject user = user(q);
                if (!user.getString("passWord").equals(q.get("oldPassword"))) throw new Refusal("原密码错误");
                user.put("passWord", q.get("newPassword"));
                return null;
            }
            case "EditUser": {
                JSONObject user = user(q);
                for (String key : new String[]{"userName", "name", "phone", "company", "mark"}) user.put(key, q.get(key));
                return null;
            }
            default:
                return devicesAndUnits(call, q);
        }
    }

    private void checkCode(Map<String, String> q) {
        if (q.get("code") == null || !q.get("code").equals(codes.get(q.get("phone")))) throw new Refusal("验证码错误");
        codes.remove(q.get("phone"));
    }

    private JSONObject personal(String phone) {
        for (JSONObject user : users) {
            if (user.getIntValue("userType") == 1 && user.getString("phone").equals(phone)) return user;
        }
        return null;
    }

    private JSONObject user(Map<String, String> q) {
        for (JSONObject user : users) {
            if (user.getString("userId").equals(q.get("userId"))) return user;
        }
        throw new Refusal("用户不存在");
    }

    private static JSONObject find(List<JSONObject> list, String key, String value) {
        for (JSONObject item : list) {
            if (item.getString(key).equals(value)) return item;
        }
        throw new Refusal("记录不存在");
    }

    /** Units a user sees: a company account its own, a personal account every unit. */
    private List<JSONObject> unitsOf(JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject unit : units) {
            if (user.getIntValue("userType") == 1 || unit.getIntValue("userId") == user.getIntValue("userId")) list.add(unit);
        }
        return list;
    }

    /** Devices a user sees: a company account those in its units, a personal account those it added. */
    private List<JSONObject> devicesOf(JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject device : devices) {
            JSONObject info = device.getJSONObject("deviceInfo");
            boolean mine = user.getIntValue("userType") == 1 ? device.getIntValue("addedBy") == user.getIntValue("userId")
                    : unitsOf(user).stream().anyMatch(u -> u.getString("groupId").equals(info.getString("groupId")));
            if (mine) list.add(device);
        }
        return list;
    }

    private static final String[] UnitKeys = {"GroupName", "Contact1", "Contact2", "Phone1", "Phone2", "Address", "Mark", "Maintain", "Grade", "ParentGroupId"};
    private static final String[] DeviceKeys = {"groupId", "deviceId", "deviceKey", "deviceName", "model", "deviceType", "webPass", "batch",
            "maintain", "phone", "productModel", "producer", "useTime", "installPerson", "installPhone", "installAddress", "installPicture", "heartbeat"};

    private static void putUnit(JSONObject unit, Map<String, String> q) {
        if (q.get("GroupName") == null || q.get("GroupName").isEmpty()) throw new Refusal("单位名称不能为空");
        for (String key : UnitKeys) unit.put(Character.toLowerCase(key.charAt(0)) + key.substring(1), q.get(key));
    }

    private void putDevice(JSONObject device, Map<String, String> q) {
        JSONObject info = device.getJSONObject("deviceInfo");
        for (String key : DeviceKeys) info.put(key, q.get(key));
        JSONObject unit = find(units, "groupId", q.get("groupId"));
        info.put("groupName", unit.getString("groupName"));
        device.put("type", "水压设备".equals(q.get("deviceType")) ? 1 : 5);
    }

    private Object devicesAndUnits(String call, Map<String, String> q) {
        if (call.equals("report")) return report(q);
        JSONObject user = user(q);
        switch (call) {
            case "GetGroupInfoList": {
                List<JSONObject> list = unitsOf(user);
                for (JSONObject unit : list) {
                    unit.put("count", devices.stream().filter(d -> d.getJSONObject("deviceInfo").getString("groupId").equals(unit.getString("groupId"))).count());
                }
                return list;
            }
            case "AddGroup": {
                JSONObject unit = new JSONObject();
                putUnit(unit, q);
                unit.put("groupId", nextId++);
                unit.put("userId", user.getIntValue("userId"));
                units.add(unit);
                return null;
            }
            case "EditGroup":
                putUnit(find(unitsOf(user), "groupId", q.get("GroupId")), q);
                return null;
            case "DelGroup": {
                JSONObject unit = find(unitsOf(user), "groupId", q.get("GroupId"));
                units.remove(unit);
                devices.removeIf(d -> d.getJSONObject("deviceInfo").getString("groupId").equals(unit.getString("groupId")));
                return null;
            }
            case "GetDeciceInfo":
                return devicesOf(user);
            case "AddDevice": {
                if (q.get("deviceId") == null || q.get("deviceId").isEmpty()) throw new Refusal("设备IMEI不能为空");
                for (JSONObject device : devices) {
                    if (device.getJSONObject("deviceInfo").getString("deviceId").equals(q.get("deviceId"))) throw new Refusal("设备已存在");
                }
                JSONObject device = new JSONObject();
                device.put("deviceInfo", new JSONObject());
                putDevice(device, q);
                device.getJSONObject("deviceInfo").put("id", nextId++);
                device.put("addedBy", user.getIntValue("userId"));
                device.put("onLine", 0);
                devices.add(device);
                return null;
            }
            case "Editdevice":
                putDevice(findDevice(devicesOf(user), "id", q.get("id")), q);
                return null;
            case "DelDevice":
                devices.remove(findDevice(devicesOf(user), "id", q.get("id")));
                return null;
            case "alarm": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject alarm : alarms) {
                    String time = alarm.getString("t");
                    boolean visible = devicesOf(user).stream().anyMatch(d -> d.getJSONObject("deviceInfo").getString("deviceId").equals(alarm.getString("deviceId")));
                    if (visible && time.compareTo(q.get("sTime")) >= 0 && time.compareTo(q.get("eTime")) <= 0) list.add(alarm);
                }
                return list;
            }
            case "AlarmHandle": {
                JSONObject alarm = find(alarms, "id", q.get("id"));
                alarm.put("d", q.get("dealtype"));
                alarm.put("e", q.get("dealcontent"));
                alarm.put("f", q.get("time"));
                return null;
            }
            default:
                throw new Refusal("未知接口 " + call);
        }
    }

    private static JSONObject findDevice(List<JSONObject> list, String key, String value) {
        for (JSONObject item : list) {
            if (item.getJSONObject("deviceInfo").getString(key).equals(value)) return item;
        }
        throw new Refusal("设备不存在");
    }

    /** A device's report: its status, and an alarm of type 1 (fire) or 2 (warning). */
    private String report(Map<String, String> q) {
        JSONObject device = findDevice(devices, "deviceId", q.get("deviceId"));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JSONObject info = device.getJSONObject("deviceInfo");
        device.put("onLine", Integer.parseInt(q.getOrDefault("onLine", "1")));
        device.put("battery", q.get("battery"));
        device.put("time", now);
        JSONObject state = new JSONObject();
        state.put("pressure", Integer.parseInt(q.getOrDefault("pressure", "0")));
        state.put("alarmState", q.containsKey("alarm") ? 1 : 0);
        device.put(device.getIntValue("type") == 1 ? "pressureDevice" : "smokesDevice", state);
        if (q.containsKey("alarm")) {
            JSONObject alarm = new JSONObject();
            alarm.put("id", nextId++);
            alarm.put("b", q.get("alarm"));
            alarm.put("c", q.getOrDefault("text", "1".equals(q.get("alarm")) ? "火警" : "预警"));
            alarm.put("t", now);
            alarm.put("gi", info.getString("groupId"));
            alarm.put("gn", info.getString("groupName"));
            alarm.put("deviceId", info.getString("deviceId"));
            alarm.put("deviceName", info.getString("deviceName"));
            alarm.put("ads", info.getString("installAddress"));
            alarms.add(alarm);
        }
        return "ok";
    }
}
