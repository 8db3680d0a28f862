#!/usr/bin/env python3
"""Stand-in for the game's SDK backend (a sign-in and billing server, not rebuilt here).

An HTTP server on localhost: python3 stubs/backend.py PORT GAME_URL. Each answer is computed from
the request, in the envelope {"code": 0 on success, "msg": ..., "data": ...}.
"""
import hashlib, json, sys, time, uuid
from http.server import BaseHTTPRequestHandler, HTTPServer

PORT, GAME_URL = int(sys.argv[1]), sys.argv[2]


def init(body):
    return {"gameurl": GAME_URL}


def login(body):
    if not body.get("openid"):
        raise ValueError("openid is empty")
    params = json.loads(body.get("params") or "{}")
    openid = "yzx-" + hashlib.md5(body["openid"].encode()).hexdigest()[:16]
    channelid = params.get("channelName", "")
    ts = str(int(time.time()))
    sign = hashlib.md5((openid + channelid + ts).encode()).hexdigest()
    return {"openid": openid, "channelid": channelid, "ts": ts, "sign": sign}


def pay(body):
    if not body.get("paybill") or float(body["paybill"]) <= 0:
        raise ValueError("bill must be above 0")
    return {"orderid": uuid.uuid4().hex, "tradecode": "T" + str(int(time.time() * 1000))}


def role(body):
    if not body.get("openid") or not body.get("roleid"):
        raise ValueError("openid and roleid are needed")
    return {}


ROUTES = {"/sdk/init": init, "/sdk/login": login, "/sdk/pay": pay, "/sdk/role": role}


class Handler(BaseHTTPRequestHandler):
    def log_message(self, *args):
        pass  # the app logs its own requests

    def do_POST(self):
        route = ROUTES.get(self.path)
        if route is None:
            self.send_error(404)
            return
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        try:
            answer = {"code": 0, "msg": "ok", "data": route(json.loads(raw or b"{}"))}
        except ValueError as e:
            answer = {"code": 1, "msg": str(e)}
        out = json.dumps(answer).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(out)))
        self.end_headers()
        self.wfile.write(out)


HTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
