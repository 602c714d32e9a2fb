#!/usr/bin/env python3
"""Stand-in for a Neopost frank (postage) machine on a serial line, for runs and tests of the
program's Neopost classes (NeopostService, NeopostFrankMachine and its IJ35/IJ40/IJ65 kinds,
FrankMachineTestFrame). No machine is rebuilt: this only answers the frames those classes send,
on a pseudo-terminal, and keeps the registers a machine keeps, so the real classes
(FrankService, NeopostService, SerialConnection, javax.comm) run.

Line protocol, as the program builds and reads it:
  PC:      10 10                                   wake-up ("binloader")
  machine: 0D 0D
  PC:      01 | 00 00 | length (2) | payload | CRC (2)     a frame
  machine: 01 00 00 00 00 00 00                    empty frame = receipt (not for C1 08)
           01 | id | 00 00 | length | payload | CRC        the answer, if the command has one
The CRC is CRC.cmpCRC3 of the program: CRC-16 with polynomial 0x1021, start 0, message bits
shifted in and 16 zero bits after them (= CRC-16/XMODEM), over the frame without the leading 01,
sent high byte first. Frames whose CRC does not match are reported and not answered.

Payloads (first byte C1 = application):
  C1 03 00        BaseSetup (state query) -> C1 04 status, error (2), descending register (5),
                  ascending register (5), control sum (5), total cycles (5), 12 reserved bytes,
                  set value (4), day, month, year (BCD); money in hundredths of the currency
  C1 01 ...       frank demand: 06 00 count value(4) | ... -> C1 02 01 (accepted) or C1 02 03
                  (refused: not enough credit). The value comes in thousandths (the program's
                  FrankMaschineTools at its default multiple constant 10); count pieces (0 = only
                  set the value) are printed at once and taken off the descending register
  C1 0F ...       motor start/stop -> C1 10 02
  C1 08           receipt from the PC -> no answer

Usage:
  neopost_frank_machine.py [--credit 1000.00] [--value-divisor 10] [DEVICE]

Without DEVICE it makes its own pseudo-terminal pair and prints the path the program is to open
(/dev/pts/N). With DEVICE it answers on that device, e.g. one end of
  socat -d -d pty,raw,echo=0 pty,raw,echo=0
(the program opens the other end). A line "p" or "p N" on standard input prints 1 or N pieces
at the set value, as an operator does on the machine itself.
"""
import argparse
import datetime
import os
import sys
import threading
import tty

parser = argparse.ArgumentParser(description="Neopost frank machine stand-in")
parser.add_argument("device", nargs="?", help="serial device to answer on (default: own pty)")
parser.add_argument("--credit", type=float, default=1000.0,
                    help="descending register (credit) at start, in currency units (default 1000)")
parser.add_argument("--value-divisor", type=int, default=10,
                    help="frank value units per hundredth of the currency (default 10)")
args = parser.parse_args()

lock = threading.Lock()
machine = {
    "descending": int(round(args.credit * 100)),  # hundredths
    "ascending": 0,
    "cycles": 0,
    "value": 0,  # set value, hundredths
    "packet": 0x11,
}


def crc(data):
    """CRC.cmpCRC3: CRC-16/XMODEM."""
    value = 0
    for byte in data:
        value ^= byte << 8
        for _ in range(8):
            value = ((value << 1) ^ 0x1021) if value & 0x8000 else (value << 1)
            value &= 0xFFFF
    return value


def number(value, size):
    return value.to_bytes(size, "big", signed=True)


def bcd(value):
    return ((value // 10) << 4) | (value % 10)


def next_packet():
    # as NeopostFrankMachine.countPacketId: swap the nibbles, count the former high one up
    previous = machine["packet"]
    high = ((previous >> 4) + 1) & 0x0F
    packet = ((previous & 0x0F) << 4) | high
    machine["packet"] = packet if packet else 0x01
    return machine["packet"]


def frame(payload):
    body = bytes([next_packet(), 0, 0, len(payload)]) + payload
    return b"\x01" + body + crc(body).to_bytes(2, "big")


RECEIPT = b"\x01\x00\x00\x00\x00\x00\x00"


def base_setup():
    today = datetime.date.today()
    m = machine
    payload = (bytes([0xC1, 0x04, 0x00]) + number(0, 2)
               + number(m["descending"], 5) + number(m["ascending"], 5)
               + number(m["descending"] + m["ascending"], 5) + number(m["cycles"], 5)
               + bytes(12) + number(m["value"], 4)
               + bytes([bcd(today.day), bcd(today.month), bcd(today.year % 100)]))
    return frame(payload)


def print_pieces(count):
    total = machine["value"] * count
    if total > machine["descending"]:
        return False
    machine["descending"] -= total
    machine["ascending"] += total
    machine["cycles"] += count
    print("   printed %d x %.2f, credit %.2f, cycles %d" % (
        count, machine["value"] / 100.0, machine["descending"] / 100.0, machine["cycles"]),
        flush=True)
    return True


def frank_demand(payload):
    if len(payload) > 8 and payload[2] == 6:
        count = payload[4]
        value = int.from_bytes(payload[5:9], "big", signed=True)
        machine["value"] = int(round(value / float(args.value_divisor)))
        print("   value %d -> %.2f, count %d" % (value, machine["value"] / 100.0, count),
              flush=True)
        if count and not print_pieces(count):
            return frame(bytes([0xC1, 0x02, 0x03]))
    return frame(bytes([0xC1, 0x02, 0x01]))


def handle(payload):
    """Answer to one frame (receipt included), or b"" for none."""
    if len(payload) < 2 or payload[0] != 0xC1:
        return RECEIPT
    command = payload[1]
    if command == 0x08:
        return b""
    if command == 0x03:
        return RECEIPT + base_setup()
    if command == 0x01:
        return RECEIPT + frank_demand(payload)
    if command == 0x0F:
        return RECEIPT + frame(bytes([0xC1, 0x10, 0x02]))
    return RECEIPT


def hexa(data):
    return " ".join("%02X" % b for b in data)


def open_port(device):
    """Returns (fd to read and write, path the program opens)."""
    if device:
        fd = os.open(device, os.O_RDWR | os.O_NOCTTY)
        tty.setraw(fd)
        return fd, None
    master, slave = os.openpty()
    tty.setraw(slave)
    # the slave stays open here too, so the master keeps working while the program closes
    # and reopens the port
    open_port.keep = slave
    return master, os.ttyname(slave)


def read_stdin():
    for line in sys.stdin:
        parts = line.split()
        if parts and parts[0] == "p":
            count = int(parts[1]) if len(parts) > 1 and parts[1].isdigit() else 1
            with lock:
                if not print_pieces(count):
                    print("   not enough credit", flush=True)


def process(buffer, fd):
    """Handles the complete messages at the start of buffer; returns what is left."""
    while buffer:
        if buffer[0] == 0x10:
            if len(buffer) < 2:
                break
            if buffer[1] == 0x10:
                print("<- 10 10  -> 0D 0D", flush=True)
                os.write(fd, b"\x0D\x0D")
                buffer = buffer[2:]
                continue
        if buffer[0] != 0x01:
            print("<- skipped %02X" % buffer[0], flush=True)
            buffer = buffer[1:]
            continue
        if len(buffer) < 5:
            break
        length = (buffer[3] << 8) | buffer[4]
        if len(buffer) < 5 + length + 2:
            break
        message, buffer = buffer[:5 + length + 2], buffer[5 + length + 2:]
        body, check = message[1:5 + length], int.from_bytes(message[-2:], "big")
        if crc(body) != check:
            print("<- %s  CRC %04X, expected %04X: not answered" % (hexa(message), check,
                                                                       crc(body)), flush=True)
            continue
        with lock:
            reply = handle(message[5:])
        print("<- %s\n   -> %s" % (hexa(message), hexa(reply) if reply else "(none)"),
              flush=True)
        if reply:
            os.write(fd, reply)
    return buffer


fd, path = open_port(args.device)
if path:
    print("frank machine port: %s" % path, flush=True)
else:
    print("answering on %s" % args.device, flush=True)
print("credit %.2f" % (machine["descending"] / 100.0), flush=True)
threading.Thread(target=read_stdin, daemon=True).start()

pending = b""
while True:
    try:
        data = os.read(fd, 512)
    except OSError:
        # the other side of a socat pair is closed for a moment
        threading.Event().wait(0.1)
        continue
    if not data:
        threading.Event().wait(0.1)
        continue
    pending = process(pending + data, fd)
