package stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which cannot be had: an HTTP server on a free loopback port, its data in
 * memory, seeded from seed.json. Requests are JSON posts that name their `Action`; answers are the envelope
 * {Result, Code, Err, Data} that the app reads through ResultObject. Started in-process by the tests and
 * by the start command.
 */
public final class Backend implements AutoCloseable {
    private final ObjectMapper mapper = new ObjectMapper();
    private final HttpServer server;
    private final ChatServer chat;
    private final ObjectNode data;
    private final Set<String> downLines = new HashSet<>();
    private final List<String> reports = new CopyOnWriteArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, List<Integer>> favorites = new HashMap<>();
    private final Map<String, Set<Integer>> purchases = new HashMap<>();
    private final Map<String, ObjectNode> downloads = new HashMap<>();
    private final Map<String, List<Integer>> comicFavorites = new HashMap<>();
    private final Map<String, List<Integer>> comicRecords = new HashMap<>();
    private final List<ObjectNode> payments = new ArrayList<>();
    private final Map<String, List<ObjectNode>> purchaseRecords = new HashMap<>();
    private final Map<String, Integer> withdrawn = new HashMap<>();
    private final List<JsonNode> withdrawals = new ArrayList<>();
    private volatile CountDownLatch held;
    private boolean expired;
    private final Random random = new Random();

    private Backend() throws IOException, InterruptedException {
        try (InputStream seed = Backend.class.getResourceAsStream("seed.json")) {
            data = (ObjectNode) mapper.readTree(seed);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        chat = new ChatServer();
        chat.start();
        chat.started.await();
    }

    public static Backend start() throws IOException, InterruptedException {
        return new Backend();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // The live chat's WebSocket address.
    public String chatUrl() {
        return "ws://127.0.0.1:" + chat.getPort() + "/ws";
    }

    // The address the app asks for its API lines.
    public String configUrl() {
        return url() + "config";
    }

    // A test's own call: the newest version of the app.
    public void setVersion(String version) {
        ((ObjectNode) data.get("version")).put("version", version);
    }

    // A test's own call: the API line at this index stops answering.
    public void takeDown(int line) {
        downLines.add(data.get("lines").get(line).asText());
    }

    public List<String> reports() {
        return reports;
    }

    // A test's own call: the code last sent to a phone (by SMS) or to an e-mail address, as its owner reads it.
    public synchronized String code(String target) {
        return codes.get(target);
    }

    // A test's own call: a user as the server keeps it.
    public synchronized JsonNode user(String account) {
        return find("account", account);
    }

    // A test's own call: the movie files stop halfway until release() (a slow network).
    public void hold() {
        held = new CountDownLatch(1);
    }

    public void release() {
        held.countDown();
        held = null;
    }

    // A test's own call, the billing's: the user's payments are paid, which adds their points or VIP days.
    public synchronized void markPaid(String account) {
        ObjectNode user = find("account", account);
        for (ObjectNode payment : payments) {
            if (!payment.get("paid").asBoolean() && payment.get("userId").asText().equals(user.get("id").asText())) {
                payment.put("paid", true).put("date", today(0));
                user.put("point", user.get("point").asInt() + payment.get("product").path("point").asInt());
                if (payment.get("product").has("days")) {
                    addVipDays(user, payment.get("product").get("days").asInt());
                }
            }
        }
    }

    // A test's own call: the downloads the server gives from now on have already expired.
    public synchronized List<JsonNode> feedbacks() {
        List<JsonNode> all = new ArrayList<>();
        data.get("feedbacks").forEach(all::add);
        return all;
    }

    public synchronized List<JsonNode> withdrawals() {
        return new ArrayList<>(withdrawals);
    }

    public synchronized void expireDownloads() {
        expired = true;
    }

    // A test's own call: the downloads the server has had confirmed, by movie id.
    public synchronized List<Integer> confirmedDownloads() {
        List<Integer> confirmed = new ArrayList<>();
        downloads.values().stream().filter(download -> download.has("confirmed"))
                .forEach(download -> confirmed.add(download.get("movieId").asInt()));
        return confirmed;
    }

    // The bytes of a movie's file: its own size and content.
    public static byte[] movieFile(int id) {
        byte[] bytes = new byte[40_000 + id * 1000];
        new Random(id).nextBytes(bytes);
        return bytes;
    }

    // A test's own call: the anchor of the room writes in its chat.
    public void anchorSays(String room, String text) {
        chat.toRoom(room, 2, mapper.createObjectNode().put("UserName", "主播").put("Text", text).put("IsModel", true));
    }

    // A test's own call: the anchor of the room goes offline.
    public void endLive(String room) {
        chat.toRoom(room, 5, mapper.createObjectNode());
    }

    // A test's own call: the chat server drops each connection, as a failing network does.
    public void dropChat() {
        chat.getConnections().forEach(socket -> socket.closeConnection(1006, "dropped"));
    }

    @Override
    public void close() {
        server.stop(0);
        try {
            chat.stop();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("pay/")) {
            // the payment's page, as billing would show it
            boolean paid;
            synchronized (this) {
                paid = payments.get(Integer.parseInt(path.substring(4)) - 1).get("paid").asBoolean();
            }
            send(exchange, 200, (paid ? "<html>已付款</html>" : "<html>待付款</html>").getBytes(StandardCharsets.UTF_8));
        } else if (path.matches("files/live/\\d+\\.m3u8")) {
            // a live playlist: a window of the stream's last segments, which go on as time passes
            long sequence = System.currentTimeMillis() / 2000;
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:" + sequence + "\n");
            for (long segment = sequence; segment < sequence + 3; segment++) {
                playlist.append("#EXTINF:2.0,\nsegment").append(segment).append(".ts\n");
            }
            send(exchange, 200, playlist.toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.matches("files/movie/\\d+\\.mp4")) {
            sendMovie(exchange, movieFile(Integer.parseInt(path.replaceAll("\\D+(\\d+)\\..*", "$1"))));
        } else {
            answer(exchange, path);
        }
    }

    // The file from the byte a Range asks for; held halfway while a test holds the files.
    private void sendMovie(HttpExchange exchange, byte[] file) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
        exchange.sendResponseHeaders(range == null ? 200 : 206, file.length - from);
        CountDownLatch latch = held;
        try (OutputStream out = exchange.getResponseBody()) {
            int half = from + (file.length - from) / 2;
            out.write(file, from, half - from);
            out.flush();
            if (latch != null) {
                latch.await();
            }
            out.write(file, half, file.length - half);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    private synchronized void answer(HttpExchange exchange, String path) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (path.startsWith("files/")) {
            JsonNode file = data.get("files").get(path.substring("files/".length()));
            if (file == null) {
                send(exchange, 404, new byte[0]);
            } else {
                send(exchange, 200, file.asText().getBytes(StandardCharsets.UTF_8));
            }
        } else if (path.equals(data.get("reportUrl").asText())) {
            reports.add(new String(body, StandardCharsets.UTF_8));
            send(exchange, 200, new byte[0]);
        } else if (downLines.contains(path)) {
            send(exchange, 503, new byte[0]);
        } else {
            JsonNode request = mapper.readTree(body);
            ObjectNode answer = mapper.createObjectNode();
            try {
                answer.put("Result", 1).set("Data", answer(request.path("Action").asText(), request));
            } catch (Failure failure) {
                answer.put("Result", 0).put("Code", failure.code).put("Err", failure.getMessage());
            }
            send(exchange, 200, mapper.writeValueAsBytes(answer));
        }
    }

    private JsonNode answer(String action, JsonNode request) throws Failure {
        switch (action) {
            case "Api/GetUrl":
                ObjectNode url = mapper.createObjectNode();
                String[] names = {"apiUrl", "apiUrlB", "apiUrlC", "apiUrlD"};
                for (int i = 0; i < names.length; i++) {
                    url.put(names[i], encode(data.get("lines").get(i).asText()));
                }
                for (String name : new String[]{"webUrl", "novelUrl", "apiUrlS", "reportUrl"}) {
                    url.put(name, encode(data.get(name).asText()));
                }
                return url;
            case "Api/GetVersion":
                ObjectNode version = data.get("version").deepCopy();
                return version.put("apkUrl", url() + version.get("apkUrl").asText());
            case "Comic/GetSysInfo":
                ObjectNode info = data.get("comicSysInfo").deepCopy();
                for (String name : new String[]{"imageUrl", "imageUrl2", "coverImageUrl", "coverImageUrl2"}) {
                    info.put(name, url() + info.get(name).asText());
                }
                return info;
            case "User/Login":
                ObjectNode user = find("account", text(request, "Account"));
                if (user == null || !user.get("password").asText().equals(text(request, "Password"))) {
                    throw new Failure("U000001", "帳號或密碼錯誤");
                }
                return login(user);
            case "User/Register":
                if (find("account", text(request, "Account")) != null) {
                    throw new Failure("USED_ACCOUNT", "帳號已被註冊");
                }
                if (find("nickname", text(request, "Nickname")) != null) {
                    throw new Failure("USED_NICKNAME", "暱稱已被使用");
                }
                newUser().put("account", text(request, "Account")).put("nickname", text(request, "Nickname"))
                        .put("password", text(request, "Password"));
                return null;
            case "User/SendCode":
                codes.put(text(request, "Target"), String.format("%06d", random.nextInt(1_000_000)));
                return null;
            case "User/QuickLogin":
                checkCode(text(request, "Phone"), text(request, "Code"));
                ObjectNode owner = find("phone", text(request, "Phone"));
                if (owner == null) {
                    owner = newUser().put("phone", text(request, "Phone")).put("isCertified", true)
                            .put("nickname", "手機用戶" + text(request, "Phone").substring(Math.max(0, text(request, "Phone").length() - 4)));
                }
                return login(owner);
            case "User/GuestLogin":
                ObjectNode guest = newUser().put("isQuick", true);
                return login(guest.put("account", "guest" + guest.get("id").asText()).put("nickname", "訪客" + guest.get("id").asText()));
            case "User/SendMail":
                if (find("account", text(request, "Email")) == null) {
                    throw new Failure("U000004", "帳號不存在");
                }
                codes.put(text(request, "Email"), String.format("%06d", random.nextInt(1_000_000)));
                return null;
            case "User/ResetPassword":
                checkCode(text(request, "Email"), text(request, "Code"));
                ObjectNode reset = find("account", text(request, "Email"));
                reset.put("password", text(request, "Password"));
                tokens.values().removeIf(id -> id.equals(reset.get("id").asText()));
                return null;
            case "User/ChangePassword":
                ObjectNode changed = authorize(request).put("password", text(request, "Password"));
                tokens.values().removeIf(id -> id.equals(changed.get("id").asText()));
                return null;
            case "User/Logout":
                authorize(request);
                tokens.remove(text(request, "Token"));
                return null;
            case "User/BindPhone":
                ObjectNode verified = authorize(request);
                checkCode(text(request, "Phone"), text(request, "Code"));
                verified.put("phone", text(request, "Phone")).put("isCertified", true);
                return withToken(verified, text(request, "Token"));
            case "User/BindAccount":
                ObjectNode bound = authorize(request);
                if (find("account", text(request, "Account")) != null) {
                    throw new Failure("USED_ACCOUNT", "帳號已被註冊");
                }
                checkCode(text(request, "Account"), text(request, "Code"));
                bound.put("account", text(request, "Account")).put("password", text(request, "Password")).put("isQuick", false);
                return withToken(bound, text(request, "Token"));
            case "Movie/GetChannels":
                return list(data.get("channels"));
            case "Movie/GetCategories":
                return list(data.get("categories"));
            case "Movie/GetActors":
                ArrayNode actors = mapper.createArrayNode();
                for (JsonNode actor : data.get("actors")) {
                    actors.add(((ObjectNode) actor.deepCopy()).put("count", moviesWhere("actors", actor.get("id").asInt()).size()));
                }
                return page(actors, request);
            case "Movie/GetList":
                String field = Map.of("CATEGORY", "categories", "CHANNEL", "channel", "ACTOR", "actors", "SOURCE", "sourceId")
                        .get(text(request, "Type"));
                return page(movies(moviesWhere(field, request.path("Id").asInt())), request);
            case "Movie/GetRanking":
                int period = request.path("Ranking").asInt() - 1;
                List<JsonNode> ranked = new ArrayList<>();
                data.get("movies").forEach(ranked::add);
                ranked.sort((a, b) -> b.get("plays").get(period).asInt() - a.get("plays").get(period).asInt());
                return page(movies(ranked.subList(0, Math.min(20, ranked.size()))), null);
            case "Movie/Search":
                List<JsonNode> found = new ArrayList<>();
                for (JsonNode movie : data.get("movies")) {
                    if (movie.get("name").asText().toLowerCase().contains(text(request, "Keyword").toLowerCase())) {
                        found.add(movie);
                    }
                }
                return page(movies(found), request);
            case "Movie/Get":
                int id = movie(request).get("id").asInt();
                List<Integer> viewer = favorites.getOrDefault(tokens.get(text(request, "Token")), List.of());
                return ((ObjectNode) movies(List.of(movie(request))).get(0)).put("favorite", viewer.contains(id))
                        .put("favoriteCount", favorites.values().stream().filter(list -> list.contains(id)).count());
            case "Movie/AddFavorite":
                List<Integer> added = favorites.computeIfAbsent(authorize(request).get("id").asText(), key -> new ArrayList<>());
                if (!added.contains(movie(request).get("id").asInt())) {
                    added.add(0, movie(request).get("id").asInt());
                }
                return null;
            case "Movie/RemoveFavorite":
                favorites.getOrDefault(authorize(request).get("id").asText(), new ArrayList<>())
                        .remove(Integer.valueOf(movie(request).get("id").asInt()));
                return null;
            case "Movie/GetFavorites":
                List<JsonNode> liked = new ArrayList<>();
                favorites.getOrDefault(authorize(request).get("id").asText(), List.of())
                        .forEach(key -> liked.add(named(data.get("movies"), "id", mapper.valueToTree(key))));
                return page(movies(liked), request);
            case "Movie/GetUrl":
                ObjectNode watcher = authorize(request);
                JsonNode watched = movie(request);
                int price = watched.get("point").asInt();
                if (price > 0 && !purchases.getOrDefault(watcher.get("id").asText(), Set.of()).contains(watched.get("id").asInt())) {
                    throw new Failure("C000002", "本片需 " + price + " 點，是否購買？");
                }
                return mapper.createObjectNode().put("Url", url() + "files/movie/" + watched.get("id").asText() + ".mp4");
            case "Movie/Purchase":
                ObjectNode buyer = authorize(request);
                if (request.path("Type").asInt() != 1) {
                    JsonNode offer = null;
                    for (JsonNode each : data.get("purchasePackages")) {
                        offer = each.get("type").get("code").asInt() == request.path("Type").asInt() ? each : offer;
                    }
                    return exchange(buyer, offer);
                }
                JsonNode bought = movie(request);
                if (buyer.get("point").asInt() < bought.get("point").asInt()) {
                    throw new Failure("P000001", "點數不足，請先儲值");
                }
                buyer.put("point", buyer.get("point").asInt() - bought.get("point").asInt());
                purchases.computeIfAbsent(buyer.get("id").asText(), key -> new HashSet<>()).add(bought.get("id").asInt());
                record(buyer, bought.get("name").asText(), "購買影片", bought.get("point").asInt(), 0);
                return null;
            case "Movie/GetDownloadInfo":
                ObjectNode downloader = authorize(request);
                JsonNode wanted = movie(request);
                int cost = wanted.get("point").asInt();
                if (cost > 0 && !downloader.get("isVip").asBoolean()
                        && !purchases.getOrDefault(downloader.get("id").asText(), Set.of()).contains(wanted.get("id").asInt())) {
                    throw new Failure("C000002", "本片需 " + cost + " 點，是否購買？");
                }
                String downloadId = UUID.randomUUID().toString();
                ObjectNode ticket = mapper.createObjectNode().put("id", downloadId).put("verifyId", UUID.randomUUID().toString())
                        .put("expireDate", System.currentTimeMillis() + (expired ? -1 : 7) * 86_400_000L)
                        .put("fileSize", movieFile(wanted.get("id").asInt()).length).put("name", wanted.get("id").asText() + ".mp4")
                        .put("url", url() + "files/movie/" + wanted.get("id").asText() + ".mp4");
                downloads.put(downloadId, ticket.deepCopy().put("userId", downloader.get("id").asText()).put("movieId", wanted.get("id").asInt()));
                return ticket;
            case "Movie/GetDownloadStatement":
                return mapper.createObjectNode().put("Statement", data.get("downloadStatement").asText());
            case "Movie/ConfirmDownload":
                ObjectNode confirmer = authorize(request);
                ObjectNode given = downloads.get(text(request, "DownloadId"));
                if (given == null || !given.get("verifyId").asText().equals(text(request, "VerifyId"))
                        || !given.get("userId").asText().equals(confirmer.get("id").asText())
                        || given.get("movieId").asInt() != request.path("MovieId").asInt()) {
                    throw new Failure("D000001", "下載驗證失敗");
                }
                given.put("confirmed", true);
                return null;
            case "Comic/GetList":
                List<JsonNode> listed = new ArrayList<>();
                for (JsonNode comic : data.get("comics")) {
                    int ended = request.path("Ended").asInt();
                    if (comic.get("channel").asInt() == request.path("Key").asInt()
                            && (ended < 0 || comic.get("ended").asBoolean() == (ended == 1))) {
                        listed.add(comic);
                    }
                }
                return comicPage(listed, request.path("Page").asInt(), 10);
            case "Comic/GetRanking":
                List<JsonNode> leaders = new ArrayList<>();
                data.get("comics").forEach(leaders::add);
                boolean byFavorites = request.path("Ranking").asInt() == 4;
                leaders.sort((a, b) -> byFavorites ? comicFans(b) - comicFans(a) : b.get("clicks").asInt() - a.get("clicks").asInt());
                return comicPage(leaders.subList(0, 20), 1, 20);
            case "Comic/GetHotTags":
                ArrayNode hot = mapper.createArrayNode();
                data.get("comicTags").forEach(tag -> hot.add(tag.get("name")));
                return mapper.createObjectNode().put("success", true).set("data", hot);
            case "Comic/Search":
                List<JsonNode> matched = new ArrayList<>();
                for (JsonNode comic : data.get("comics")) {
                    boolean byTag = text(request, "Type").equals("TAG");
                    JsonNode tag = comic.get("tags").size() > 0 ? named(data.get("comicTags"), "id", comic.get("tags").get(0)) : null;
                    if (byTag ? tag != null && tag.get("name").asText().equals(text(request, "Keyword"))
                            : comic.get("name").asText().contains(text(request, "Keyword"))) {
                        matched.add(comic);
                    }
                }
                return comicPage(matched, request.path("Page").asInt(), request.path("PageSize").asInt());
            case "Comic/Get":
                ObjectNode comic = (ObjectNode) named(data.get("comics"), "id", request.path("ComicId"));
                if (comic == null) {
                    return mapper.createObjectNode().put("success", false).put("message", "漫畫不存在");
                }
                comic.put("clicks", comic.get("clicks").asInt() + 1);
                String reader = tokens.get(text(request, "Token"));
                if (reader != null) {
                    List<Integer> read = comicRecords.computeIfAbsent(reader, key -> new ArrayList<>());
                    read.remove(Integer.valueOf(comic.get("id").asInt()));
                    read.add(0, comic.get("id").asInt());
                }
                ObjectNode detail = mapper.createObjectNode().put("success", true).put("id", comic.get("id").asInt())
                        .put("name", comic.get("name").asText()).put("author", comic.get("author").asText())
                        .put("desc", comic.get("name").asText() + "的故事").put("isEnded", comic.get("ended").asBoolean())
                        .put("totalChapter", comic.get("chapters").asInt()).put("clickCount", comic.get("clicks").asInt())
                        .put("favoriteCount", comicFans(comic))
                        .put("isFavorited", comicFavorites.getOrDefault(reader, List.of()).contains(comic.get("id").asInt()) ? 1 : 0);
                ArrayNode comicTags = detail.putArray("tags");
                comic.get("tags").forEach(tag -> comicTags.add(named(data.get("comicTags"), "id", tag)));
                ArrayNode chapters = detail.putArray("chapters");
                for (int number = 1; number <= comic.get("chapters").asInt(); number++) {
                    chapters.addObject().put("number", number).put("title", "第" + number + "話").put("pages", 3)
                            .put("enabledDate", "2026-0" + number + "-01");
                }
                return detail;
            case "Comic/AddFavorite":
                List<Integer> kept = comicFavorites.computeIfAbsent(authorize(request).get("id").asText(), key -> new ArrayList<>());
                if (!kept.contains(request.path("ComicId").asInt())) {
                    kept.add(0, request.path("ComicId").asInt());
                }
                return mapper.createObjectNode().put("success", true);
            case "Comic/RemoveFavorite":
                comicFavorites.getOrDefault(authorize(request).get("id").asText(), new ArrayList<>())
                        .remove(Integer.valueOf(request.path("ComicId").asInt()));
                return mapper.createObjectNode().put("success", true);
            case "Comic/GetFavorites":
                List<JsonNode> favoriteComics = new ArrayList<>();
                comicFavorites.getOrDefault(authorize(request).get("id").asText(), List.of())
                        .forEach(key -> favoriteComics.add(named(data.get("comics"), "id", mapper.valueToTree(key))));
                return comicPage(favoriteComics, request.path("Page").asInt(), request.path("PageSize").asInt());
            case "Comic/GetRecords":
                List<JsonNode> records = new ArrayList<>();
                comicRecords.getOrDefault(authorize(request).get("id").asText(), List.of())
                        .forEach(key -> records.add(named(data.get("comics"), "id", mapper.valueToTree(key))));
                return comicPage(records, request.path("Page").asInt(), request.path("PageSize").asInt());
            case "Comic/RemoveRecord":
                comicRecords.getOrDefault(authorize(request).get("id").asText(), new ArrayList<>())
                        .remove(Integer.valueOf(request.path("ComicId").asInt()));
                return null;
            case "Live/GetRooms":
                authorize(request);
                ArrayNode rooms = mapper.createArrayNode();
                for (JsonNode room : data.get("liveRooms")) {
                    rooms.add(((ObjectNode) room.deepCopy()).put("hls", url() + "files/live/" + room.get("id").asText() + ".m3u8"));
                }
                return list(rooms);
            case "Payment/GetProductGroups":
                authorize(request);
                ArrayNode groups = data.get("productGroups").deepCopy();
                for (JsonNode product : groups.findParents("price")) {
                    ArrayNode methods = ((ObjectNode) product).putArray("paymentMethods");
                    for (int k = 0; k < data.get("paymentMethods").size(); k++) {
                        methods.addObject().put("id", product.get("id").asInt() * 10 + k + 1)
                                .put("name", data.get("paymentMethods").get(k).asText()).put("icon", "");
                    }
                }
                return list(groups);
            case "Payment/Create":
                ObjectNode payer = authorize(request);
                int methodId = request.path("MethodId").asInt();
                JsonNode product = data.get("productGroups").findParents("price").stream()
                        .filter(item -> item.get("id").asInt() == methodId / 10).findFirst().orElseThrow(() -> new Failure("P000002", "付款方式不存在"));
                ObjectNode payment = mapper.createObjectNode().put("id", payments.size() + 1).put("userId", payer.get("id").asText())
                        .put("method", data.get("paymentMethods").get(methodId % 10 - 1).asText()).put("paid", false);
                payment.set("product", product);
                payments.add(payment);
                return mapper.createObjectNode().put("Url", url() + "pay/" + payment.get("id").asInt());
            case "Payment/GetHistory":
                String payerId = authorize(request).get("id").asText();
                ArrayNode paid = mapper.createArrayNode();
                for (ObjectNode each : payments) {
                    if (each.get("paid").asBoolean() && each.get("userId").asText().equals(payerId)) {
                        paid.addObject().put("date", each.get("date").asText()).put("method", each.get("method").asText())
                                .put("point", each.get("product").path("point").asInt()).put("price", each.get("product").get("price").asText());
                    }
                }
                return list(paid);
            case "Purchase/GetPackages":
                return list(data.get("purchasePackages"));
            case "Purchase/GetHistoryPage":
                ArrayNode bills = mapper.createArrayNode();
                purchaseRecords.getOrDefault(authorize(request).get("id").asText(), List.of()).forEach(bills::add);
                return page(bills, request);
            case "Purchase/GetHistory":
                authorize(request);
                return list(mapper.createArrayNode());
            case "Api/GetNews":
                return data.get("news");
            case "Feedback/GetTypes":
                return list(data.get("feedbackTypes"));
            case "Feedback/GetList":
                String asker = authorize(request).get("id").asText();
                ArrayNode asked = mapper.createArrayNode();
                for (JsonNode feedback : data.get("feedbacks")) {
                    if (feedback.get("user").asText().equals(asker)) {
                        asked.insert(0, feedback);
                    }
                }
                return page(asked, request);
            case "Feedback/Submit":
                JsonNode type = named(data.get("feedbackTypes"), "id", request.path("Type"));
                if (type == null) {
                    throw new Failure("F000001", "請選擇問題類型");
                }
                ArrayNode feedbacks = (ArrayNode) data.get("feedbacks");
                feedbacks.addObject().put("id", String.valueOf(feedbacks.size() + 1)).put("user", authorize(request).get("id").asText())
                        .put("type", type.get("id").asInt()).put("content", text(request, "Content"))
                        .put("date", System.currentTimeMillis()).put("replyContent", "");
                return null;
            case "Promotion/GetBanners":
                ArrayNode banners = mapper.createArrayNode();
                for (JsonNode promotion : data.get("promotions")) {
                    banners.add(linked(promotion.deepCopy()));
                }
                return list(banners);
            case "Promotion/Get":
                String code = "R" + authorize(request).get("id").asText();
                return mapper.createObjectNode().put("type", 0).put("name", "邀請碼 " + code).put("url", url() + "invite/" + code);
            case "Promotion/GetList":
                String inviter = authorize(request).get("id").asText();
                ArrayNode programs = mapper.createArrayNode();
                for (JsonNode kind : data.get("promotionKinds")) {
                    programs.addObject().put("type", kind.get("type").asInt()).put("name", kind.get("name").asText())
                            .put("url", url() + "invite/R" + inviter + "?type=" + kind.get("type").asInt()).put("image", "");
                }
                return list(programs);
            case "Promotion/GetReports":
                String earner = authorize(request).get("id").asText();
                ArrayNode reports = mapper.createArrayNode();
                for (JsonNode kind : data.get("promotionKinds")) {
                    ObjectNode report = reports.addObject().put("type", kind.get("type").asInt()).put("name", kind.get("name").asText())
                            .put("target", kind.get("target").asInt());
                    ArrayNode rows = report.putArray("details");
                    int bonus = 0;
                    for (JsonNode row : details(earner, kind.get("type").asInt())) {
                        rows.add(row);
                        bonus += row.get("effect").asInt();
                    }
                    report.put("bonus", bonus).put("current", bonus - withdrawn.getOrDefault(earner + "/" + kind.get("type"), 0));
                }
                return list(reports);
            case "Promotion/Withdraw":
                return withdraw(authorize(request), request);
            case "Ad/GetSources":
                ArrayNode sources = mapper.createArrayNode();
                for (JsonNode source : data.get("sources")) {
                    ObjectNode copy = source.deepCopy();
                    sources.add(copy.put("url", copy.get("url").asText().isEmpty() ? "" : url() + copy.get("url").asText()));
                }
                return list(sources);
            default:
                throw new Failure("C000001", "unknown action " + action);
        }
    }

    private JsonNode list(JsonNode items) {
        return mapper.createObjectNode().set("List", items);
    }

    // One page of the items (all of them when the request names no page), as Paging reads it.
    private JsonNode page(ArrayNode items, JsonNode request) {
        int size = request == null ? Math.max(1, items.size()) : request.path("PageSize").asInt();
        int page = request == null ? 1 : request.path("Page").asInt();
        ArrayNode slice = mapper.createArrayNode();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            slice.add(items.get(i));
        }
        return mapper.createObjectNode().put("totalSize", items.size()).put("pageCount", (items.size() + size - 1) / size)
                .set("data", slice);
    }

    // The seeded movies whose field (a number or a list of numbers) holds the value.
    private List<JsonNode> moviesWhere(String field, int value) {
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode movie : data.get("movies")) {
            JsonNode held = movie.path(field);
            boolean match = held.isArray() ? held.toString().matches(".*\\b" + value + "\\b.*") : held.asInt() == value;
            if (match) {
                found.add(movie);
            }
        }
        return found;
    }

    // The movies as the app reads them: their channel, categories and actors named, their poster's address.
    private ArrayNode movies(List<JsonNode> seeded) {
        ArrayNode movies = mapper.createArrayNode();
        for (JsonNode seed : seeded) {
            ObjectNode movie = movies.addObject().put("id", seed.get("id").asInt()).put("sourceId", 0)
                    .put("name", seed.get("name").asText()).put("point", seed.get("point").asInt())
                    .put("createTime", seed.get("createTime").asText()).put("playCount", seed.get("plays").get(2).asInt())
                    .put("poster", url() + "files/poster/" + seed.get("id").asText())
                    .put("fileSize", movieFile(seed.get("id").asInt()).length);
            movie.set("channel", named(data.get("channels"), "key", seed.get("channel")));
            ArrayNode categories = movie.putArray("categories");
            seed.get("categories").forEach(key -> categories.add(named(data.get("categories"), "key", key)));
            ArrayNode actors = movie.putArray("actors");
            seed.get("actors").forEach(id -> actors.add(named(data.get("actors"), "id", id)));
        }
        return movies;
    }

    // A withdrawal of a report kind's sum (its target) from the bonus not yet withdrawn; refused when that is smaller.
    private JsonNode withdraw(ObjectNode user, JsonNode request) throws Failure {
        int type = request.path("Type").asInt();
        JsonNode kind = named(data.get("promotionKinds"), "type", mapper.valueToTree(type));
        String key = user.get("id").asText() + "/" + type;
        int bonus = details(user.get("id").asText(), type).stream().mapToInt(detail -> detail.get("effect").asInt()).sum();
        if (kind == null || bonus - withdrawn.getOrDefault(key, 0) < kind.get("target").asInt()) {
            throw new Failure("R000001", "獎金不足，無法提領");
        }
        withdrawn.merge(key, kind.get("target").asInt(), Integer::sum);
        withdrawals.add(request);
        return mapper.createObjectNode().put("Message", "已申請提領 " + kind.get("target").asInt() + " 元，將匯入 " + text(request, "BankName"));
    }

    // The rows of a user's promotion bonus of one kind.
    private List<JsonNode> details(String userId, int type) {
        List<JsonNode> rows = new ArrayList<>();
        for (JsonNode detail : data.get("promotionDetails")) {
            if (detail.get("user").asText().equals(userId) && detail.get("type").asInt() == type) {
                rows.add(detail);
            }
        }
        return rows;
    }

    // The item with its picture's and page's addresses on this server.
    private JsonNode linked(ObjectNode item) {
        item.put("image", url() + item.get("image").asText());
        return item.put("url", item.get("url").asText().isEmpty() ? "" : url() + item.get("url").asText());
    }

    // Points exchanged for a package of VIP days; refused when the points are short.
    private JsonNode exchange(ObjectNode buyer, JsonNode offer) throws Failure {
        if (offer == null || buyer.get("point").asInt() < offer.get("point").asInt()) {
            throw new Failure("P000001", "點數不足，請先儲值");
        }
        buyer.put("point", buyer.get("point").asInt() - offer.get("point").asInt());
        addVipDays(buyer, offer.get("days").asInt());
        record(buyer, offer.get("type").get("name").asText(), "點數兌換", offer.get("point").asInt(), offer.get("days").asInt());
        return null;
    }

    private void addVipDays(ObjectNode user, int days) {
        long from = Math.max(System.currentTimeMillis(), user.path("vipDate").asLong());
        user.put("isVip", true).put("vipDate", from + days * 86_400_000L);
    }

    private void record(ObjectNode buyer, String name, String description, int point, int days) {
        ObjectNode purchase = mapper.createObjectNode().put("movieName", name).put("description", description).put("point", point)
                .put("startTime", today(0)).put("endTime", days > 0 ? today(days) : "");
        purchaseRecords.computeIfAbsent(buyer.get("id").asText(), key -> new ArrayList<>()).add(0, purchase);
    }

    private static String today(int plusDays) {
        return java.time.LocalDate.now().plusDays(plusDays).format(java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    }

    // One page of the comics, as ComicListObj reads it: each with its number of chapters.
    private JsonNode comicPage(List<JsonNode> comics, int page, int size) {
        ObjectNode answer = mapper.createObjectNode().put("success", true).put("pageNumber", page)
                .put("totalPages", (comics.size() + size - 1) / size).put("totalCount", comics.size());
        ArrayNode items = answer.putArray("items");
        for (int i = (page - 1) * size; i < Math.min(comics.size(), page * size); i++) {
            items.addObject().put("id", comics.get(i).get("id").asInt()).put("name", comics.get(i).get("name").asText())
                    .put("number", comics.get(i).get("chapters").asInt());
        }
        return answer;
    }

    private int comicFans(JsonNode comic) {
        return (int) comicFavorites.values().stream().filter(list -> list.contains(comic.get("id").asInt())).count();
    }

    // The seeded movie the request's MovieId names.
    private JsonNode movie(JsonNode request) throws Failure {
        JsonNode movie = named(data.get("movies"), "id", request.path("MovieId"));
        if (movie == null) {
            throw new Failure("M000001", "影片不存在");
        }
        return movie;
    }

    private static JsonNode named(JsonNode items, String field, JsonNode value) {
        for (JsonNode item : items) {
            if (item.get(field).equals(value)) {
                return item;
            }
        }
        return null;
    }

    private static String text(JsonNode request, String field) {
        return request.path(field).asText("");
    }

    private ObjectNode find(String field, String value) {
        for (JsonNode user : data.get("users")) {
            if (user.path(field).asText().equals(value) && !value.isEmpty()) {
                return (ObjectNode) user;
            }
        }
        return null;
    }

    private ObjectNode newUser() {
        ObjectNode user = ((ArrayNode) data.get("users")).addObject();
        return user.put("id", String.valueOf(1001 + data.get("users").size() - 1)).put("point", 0)
                .put("isVip", false).put("isCertified", false).put("isQuick", false);
    }

    // The user a request's UID and Token stand for: "0000001" when the token is not a live one of that user.
    private ObjectNode authorize(JsonNode request) throws Failure {
        String id = tokens.get(text(request, "Token"));
        if (id == null || !id.equals(text(request, "UID"))) {
            throw new Failure("0000001", "請重新登入");
        }
        return find("id", id);
    }

    private void checkCode(String target, String code) throws Failure {
        if (!code.equals(codes.get(target))) {
            throw new Failure("U000002", "驗證碼錯誤");
        }
        codes.remove(target);
    }

    private JsonNode login(ObjectNode user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("id").asText());
        return withToken(user, token);
    }

    // The user as the app sees it: without the password, with the session's token.
    private JsonNode withToken(ObjectNode user, String token) {
        ObjectNode answer = user.deepCopy();
        answer.remove("password");
        if (user.hasNonNull("onlineServiceUrl")) {
            answer.put("onlineServiceUrl", url() + user.get("onlineServiceUrl").asText());
        }
        return answer.put("token", token);
    }

    private String encode(String address) {
        return Base64.getEncoder().encodeToString((url() + address).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** An answer with an error code, as the real server gives. */
    static final class Failure extends Exception {
        final String code;

        Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * The live chat: each member joins a room with its token, and the room hears its messages and gifts; a gift
     * is paid from the member's points and refused when they are short.
     */
    private final class ChatServer extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        private final Map<WebSocket, String[]> members = new ConcurrentHashMap<>();

        ChatServer() {
            super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket socket, ClientHandshake handshake) {
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            synchronized (Backend.this) {
                try {
                    JsonNode frame = mapper.readTree(text);
                    JsonNode body = frame.path("Data");
                    if (frame.path("Type").asInt() == 1) {
                        ObjectNode member = authorize(mapper.createObjectNode().put("UID", body.path("MemberID").asText())
                                .put("Token", body.path("Token").asText()));
                        members.put(socket, new String[]{body.path("CID").asText(), member.get("account").asText()});
                        socket.send(frame(1, balance(member)));
                        return;
                    }
                    String[] member = members.get(socket);
                    ObjectNode user = find("account", member[1]);
                    if (frame.path("Type").asInt() == 2) {
                        toRoom(member[0], 2, mapper.createObjectNode().put("UserName", user.get("nickname").asText())
                                .put("Text", body.path("Text").asText()).put("IsModel", false));
                    } else if (frame.path("Type").asInt() == 3) {
                        int gift = body.path("Point").asInt();
                        if (user.get("point").asInt() < gift) {
                            socket.send(frame(1, balance(user)));
                        } else {
                            user.put("point", user.get("point").asInt() - gift);
                            toRoom(member[0], 3, mapper.createObjectNode().put("UserName", user.get("nickname").asText()).put("Point", gift));
                        }
                    }
                } catch (IOException | Failure e) {
                    socket.close();
                }
            }
        }

        @Override
        public void onClose(WebSocket socket, int code, String reason, boolean remote) {
            members.remove(socket);
        }

        @Override
        public void onError(WebSocket socket, Exception e) {
        }

        void toRoom(String room, int type, JsonNode body) {
            members.forEach((socket, member) -> {
                if (member[0].equals(room)) {
                    socket.send(frame(type, body));
                }
            });
        }

        private JsonNode balance(ObjectNode user) {
            return mapper.createObjectNode().put("Point", user.get("point").asInt()).put("IsVIP", user.get("isVip").asBoolean() ? 1 : 0);
        }

        private String frame(int type, JsonNode body) {
            return mapper.createObjectNode().put("Type", type).set("Data", body).toString();
        }
    }
}
