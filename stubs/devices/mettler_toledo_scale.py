#!/usr/bin/env python3
"""Stand-in for a Mettler Toledo scale on a serial line (MT-SICS commands), for runs and tests of
the program's MettlerToledoScale (scale type "Mettler Toledo", P063_ID 3). No scale is rebuilt:
this only answers on a pseudo-terminal the way the scale answers the two commands the program
sends, so the real classes (ScaleService, MettlerToledoScale, SerialConnection, javax.comm) run.

  "@" CR LF  (reset)         ->  I4 A "<serial number>" CR LF
  "S" CR LF  (stable weight) ->  S S <value, 10 characters right-aligned> <unit> CR LF
  "SI" CR LF (immediate)     ->  S S ... as for "S"
  anything else              ->  ES CR LF

Usage:
  mettler_toledo_scale.py [--weight 250.4] [--unit g|kg] [DEVICE]

Without DEVICE it makes its own pseudo-terminal pair and prints the path the program is to open
(/dev/pts/N). With DEVICE it answers on that device, e.g. one end of
  socat -d -d pty,raw,echo=0 pty,raw,echo=0
(the program then opens the other end). Each line typed on standard input sets a new weight,
e.g. "1.25 kg" or "80"; an empty line or end of input leaves it as it is.
"""
import argparse
import os
import sys
import threading
import tty

parser = argparse.ArgumentParser(description="Mettler Toledo (MT-SICS) scale stand-in")
parser.add_argument("device", nargs="?", help="serial device to answer on (default: own pty)")
parser.add_argument("--weight", default="250.4", help="weight shown by the scale (default 250.4)")
parser.add_argument("--unit", default="g", choices=["g", "kg"], help="unit (default g)")
args = parser.parse_args()

state = {"weight": args.weight, "unit": args.unit}


def open_port(device):
    """Returns (fd to read and write, path the program opens)."""
    if device:
        fd = os.open(device, os.O_RDWR | os.O_NOCTTY)
        tty.setraw(fd)
        return fd, None
    master, slave = os.openpty()
    tty.setraw(slave)
    # the slave stays open here too, so the master keeps working while the program closes
    # and reopens the port between weighings
    open_port.keep = slave
    return master, os.ttyname(slave)


def weight_line():
    value = state["weight"]
    return ("S S %10s %s\r\n" % (value, state["unit"])).encode("ascii")


def answer(command):
    if command == "@":
        return b'I4 A "B123456789"\r\n'
    if command in ("S", "SI"):
        return weight_line()
    return b"ES\r\n"


def read_stdin():
    for line in sys.stdin:
        parts = line.split()
        if not parts:
            continue
        try:
            float(parts[0])
        except ValueError:
            print("not a number: %s" % parts[0], flush=True)
            continue
        state["weight"] = parts[0]
        if len(parts) > 1 and parts[1] in ("g", "kg"):
            state["unit"] = parts[1]
        print("weight now %s %s" % (state["weight"], state["unit"]), flush=True)


fd, path = open_port(args.device)
if path:
    print("scale port: %s" % path, flush=True)
else:
    print("answering on %s" % args.device, flush=True)
print("weight %s %s" % (state["weight"], state["unit"]), flush=True)
threading.Thread(target=read_stdin, daemon=True).start()

buffer = b""
while True:
    try:
        data = os.read(fd, 256)
    except OSError:
        # the other side of a socat pair is closed for a moment
        threading.Event().wait(0.1)
        continue
    if not data:
        threading.Event().wait(0.1)
        continue
    buffer += data
    while b"\n" in buffer:
        line, buffer = buffer.split(b"\n", 1)
        command = line.strip(b"\r").decode("ascii", "replace").strip()
        reply = answer(command)
        print("<- %r  -> %r" % (command, reply.decode("ascii")), flush=True)
        os.write(fd, reply)
