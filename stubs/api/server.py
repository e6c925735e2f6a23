# Stand-in for the wallpaper app's content and ads-config server (the real hosts
# can't be reached here). Serves the category / latest / other / setting API
# answers (picked by the `fungsi` query parameter) and the image files, all
# taken from the data/ folder next to this file.
# Run from the repo root: python3 stubs/api/server.py PORT   (binds 127.0.0.1)
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, unquote, urlparse

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
WALLS = os.path.join(DATA, "wallpapers")


def categories():
    return sorted(d for d in os.listdir(WALLS) if os.path.isdir(os.path.join(WALLS, d)))


def images(cat):
    return sorted(f for f in os.listdir(os.path.join(WALLS, cat)) if os.path.isfile(os.path.join(WALLS, cat, f)))


def load(name):
    with open(os.path.join(DATA, name), encoding="utf-8") as f:
        return json.load(f)


class Handler(BaseHTTPRequestHandler):
    def url(self, path):
        host = self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_port
        return "http://%s/%s" % (host, quote(path.lstrip("/")))

    def image(self, cat, name):
        return {"urlFileName": self.url("wallpapers/%s/%s" % (cat, name)), "fileName": name, "categoryName": cat}

    def answer(self, fungsi):
        if fungsi == "category":
            cats = []
            for c in categories():
                walls = [self.image(c, f) for f in images(c)]
                cats.append({"name": c, "image": walls[0]["urlFileName"] if walls else None, "listWallpaper": walls})
            return {"listCategory": cats}
        if fungsi == "latest":
            items = [(os.path.getmtime(os.path.join(WALLS, c, f)), c, f) for c in categories() for f in images(c)]
            items.sort(key=lambda t: (-t[0], t[1], t[2]))
            return {"listLatest": [self.image(c, f) for _, c, f in items]}
        if fungsi == "other":
            other = load("other.json")
            for app in other.get("listRecommended", []):
                app["icon"] = self.url(app["icon"])
            return other
        if fungsi == "setting":
            return load("setting.json")
        return None

    def send(self, code, body, ctype):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        parsed = urlparse(self.path)
        path = unquote(parsed.path)
        if path.startswith(("/wallpapers/", "/icons/")):
            root = os.path.realpath(os.path.join(DATA, path.split("/")[1]))
            full = os.path.realpath(os.path.join(DATA, path.lstrip("/")))
            if full.startswith(root + os.sep) and os.path.isfile(full):
                with open(full, "rb") as f:
                    return self.send(200, f.read(), "image/png")
            return self.send(404, b"not found", "text/plain")
        fungsi = parse_qs(parsed.query).get("fungsi", [""])[0]
        data = self.answer(fungsi)
        if data is None:
            return self.send(404, b'{"error":"unknown fungsi"}', "application/json")
        self.send(200, json.dumps(data, ensure_ascii=False).encode("utf-8"), "application/json; charset=utf-8")

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
