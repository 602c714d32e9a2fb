#!/usr/bin/env bash
# Prepares a Debian 12 (bookworm) machine for this project's tests. Run as root.
#
#  - installs Firebird 3.0 (server + utils), Xvfb/xauth and fonts for Swing,
#    and Maven / a JDK 17 only if they are missing;
#  - configures Firebird 3 for the old Jaybird 2.2 JDBC driver
#    (AuthServer = Srp, Legacy_Auth; WireCrypt = Enabled;
#     UserManager = Legacy_UserManager, Srp: users that Jaybird 2.2 makes must log in with legacy auth) and gives SYSDBA the password
#    'masterkey' in both the Srp and the Legacy_UserManager user lists;
#  - starts the server (fbguard -daemon as user firebird) unless it already runs
#    with this configuration, and waits until 127.0.0.1:3050 accepts connections.
#
# Idempotent: safe to run again, also while the server is running.
#
# Tests reach the server as:
#   JDBC URL:  jdbc:firebirdsql:127.0.0.1/3050:/var/lib/firebird/3.0/data/<name>.fdb
#   user SYSDBA, password masterkey
# Databases may be created in /var/lib/firebird/3.0/data (owned by user
# firebird, the server's user; DatabaseAccess = Full, so any other directory
# writable by user firebird, e.g. /tmp, works too).
set -euo pipefail

FB_VER=3.0
FB_CONF=/etc/firebird/$FB_VER/firebird.conf
FB_VAR=/var/lib/firebird/$FB_VER
SEC_DB=$FB_VAR/system/security3.fdb
DATA_DIR=$FB_VAR/data
RUN_DIR=/run/firebird$FB_VER
PIDFILE=$RUN_DIR/firebird.pid
MARKER=$RUN_DIR/ci-setup.conf.sha256   # config the running server was started with
FB_LOG=/var/log/firebird/firebird$FB_VER.log
GUARD_LOG=/var/log/firebird/fbguard-ci.log
FB_HOST=127.0.0.1
FB_PORT=3050
SYSDBA_PASSWORD=masterkey
START_TIMEOUT=60

export DEBIAN_FRONTEND=noninteractive

log() { echo "[ci/setup] $*"; }
die() {
    echo "[ci/setup] ERROR: $*" >&2
    if [ -f "$FB_LOG" ]; then
        echo "[ci/setup] --- last lines of $FB_LOG ---" >&2
        tail -n 30 "$FB_LOG" >&2 || true
    fi
    if [ -f "$GUARD_LOG" ]; then
        echo "[ci/setup] --- last lines of $GUARD_LOG ---" >&2
        tail -n 10 "$GUARD_LOG" >&2 || true
    fi
    exit 1
}

[ "$(id -u)" = 0 ] || die "must run as root"

# ---------------------------------------------------------------- packages --
packages=(firebird3.0-server firebird3.0-utils xvfb xauth fonts-dejavu-core)
command -v mvn >/dev/null 2>&1 || packages+=(maven)
command -v javac >/dev/null 2>&1 || packages+=(openjdk-17-jdk-headless)

missing=()
for p in "${packages[@]}"; do
    if ! dpkg-query -W -f='${Status}\n' "$p" 2>/dev/null | grep -qx 'install ok installed'; then
        missing+=("$p")
    fi
done

retry() {  # retry <tries> <command...>
    local n=$1 i; shift
    for ((i = 1; i <= n; i++)); do
        "$@" && return 0
        [ "$i" -lt "$n" ] && { log "retrying ($i/$n failed): $*"; sleep 5; }
    done
    return 1
}

if [ "${#missing[@]}" -gt 0 ]; then
    log "installing: ${missing[*]}"
    # The server package asks for a SYSDBA password (debconf) on first install.
    echo "firebird3.0-server shared/firebird/sysdba_password/first_install password $SYSDBA_PASSWORD" \
        | debconf-set-selections
    # Keep the package scripts from starting the server: this script starts it
    # itself once it is configured. Only a policy file we created is removed.
    created_policy=
    if [ ! -e /usr/sbin/policy-rc.d ]; then
        printf '#!/bin/sh\nexit 101\n' > /usr/sbin/policy-rc.d
        chmod 0755 /usr/sbin/policy-rc.d
        created_policy=1
        trap 'rm -f /usr/sbin/policy-rc.d' EXIT
    fi
    apt_opts=(-y -q -o DPkg::Lock::Timeout=300 -o Dpkg::Options::=--force-confdef -o Dpkg::Options::=--force-confold)
    retry 3 apt-get -q -o DPkg::Lock::Timeout=300 update
    retry 3 apt-get install "${apt_opts[@]}" "${missing[@]}"
    if [ -n "$created_policy" ]; then
        rm -f /usr/sbin/policy-rc.d
        trap - EXIT
    fi
else
    log "packages already installed"
fi

command -v isql-fb >/dev/null || die "isql-fb not found after install"
command -v xvfb-run >/dev/null || die "xvfb-run not found after install"
command -v mvn >/dev/null || die "mvn not found after install"
command -v java >/dev/null || die "java not found after install"

FBGUARD=
for c in /usr/sbin/fbguard /usr/lib/*/firebird/3.0/bin/fbguard /usr/lib/firebird/3.0/bin/fbguard; do
    if [ -x "$c" ]; then FBGUARD=$c; break; fi
done
[ -n "$FBGUARD" ] || die "fbguard binary not found"
FBSERVER=$(dirname "$FBGUARD")/firebird
[ -x "$FBSERVER" ] || die "firebird server binary not found next to $FBGUARD"
[ -f "$SEC_DB" ] || die "security database $SEC_DB missing (firebird3.0-server postinst failed?)"
getent passwd firebird >/dev/null || die "user firebird missing"

# ------------------------------------------------------------ firebird.conf --
# set_conf KEY VALUE: the first active or '#KEY =' template line becomes
# 'KEY = VALUE', later active lines for KEY are dropped; appended if absent.
set_conf() {
    local key=$1 value=$2 tmp
    tmp=$(mktemp "$FB_CONF.XXXXXX")
    awk -v key="$key" -v value="$value" '
        BEGIN { done = 0 }
        {
            line = $0
            active = (line ~ "^[ \t]*" key "[ \t]*=")
            template = (line ~ "^#" key "[ \t]*=")
            if (active || (template && !done)) {
                if (!done) { print key " = " value; done = 1 }
                next
            }
            print
        }
        END { if (!done) print key " = " value }
    ' "$FB_CONF" > "$tmp"
    chmod --reference="$FB_CONF" "$tmp"
    chown --reference="$FB_CONF" "$tmp"
    if cmp -s "$tmp" "$FB_CONF"; then rm -f "$tmp"; else mv -f "$tmp" "$FB_CONF"; fi
}
set_conf AuthServer "Srp, Legacy_Auth"
set_conf WireCrypt "Enabled"
set_conf UserManager "Legacy_UserManager, Srp"
for k in AuthServer WireCrypt UserManager; do
    [ "$(grep -cE "^[[:space:]]*$k[[:space:]]*=" "$FB_CONF")" = 1 ] || die "could not set $k in $FB_CONF"
done
conf_hash="$(sha256sum "$FB_CONF" | cut -d' ' -f1) $SYSDBA_PASSWORD"

# ----------------------------------------------------------------- helpers --
port_open() { timeout 3 bash -c "exec 3<>/dev/tcp/$FB_HOST/$FB_PORT" 2>/dev/null; }

fb_pids() { pidof "$FBGUARD" "$FBSERVER" 2>/dev/null || true; }

stop_server() {
    local pids i
    # the guardian first, so that it does not restart the server
    pids=$(pidof "$FBGUARD" 2>/dev/null || true)
    [ -n "$pids" ] && { log "stopping fbguard ($pids)"; kill -TERM $pids 2>/dev/null || true; }
    for ((i = 0; i < 20; i++)); do
        pids=$(fb_pids)
        [ -z "$pids" ] && break
        [ "$i" = 2 ] && kill -TERM $pids 2>/dev/null || true
        sleep 1
    done
    pids=$(fb_pids)
    if [ -n "$pids" ]; then
        log "killing leftover Firebird processes ($pids)"
        kill -KILL $pids 2>/dev/null || true
        sleep 1
    fi
    [ -z "$(fb_pids)" ] || die "could not stop Firebird processes: $(fb_pids)"
    port_open && die "port $FB_PORT is still in use by something that is not $FBSERVER"
    rm -f "$MARKER" "$PIDFILE"
}

fix_perms() {
    install -d -o firebird -g firebird -m 0770 "$RUN_DIR" "$DATA_DIR" /tmp/firebird
    # files left by root-run embedded tools (e.g. the package scripts) block the server
    chown -R firebird:firebird /tmp/firebird "$FB_VAR/system"
    chown firebird:firebird "$DATA_DIR"
    install -d -o firebird -g firebird -m 0770 /var/log/firebird
    [ -e "$FB_LOG" ] && chown firebird:firebird "$FB_LOG"
    return 0
}

set_sysdba_passwords() {
    # embedded access to the security database: the server must be stopped
    log "setting SYSDBA password (Srp and Legacy_UserManager)"
    runuser -u firebird -- isql-fb -q -bail -user SYSDBA "$SEC_DB" <<EOF
create or alter user SYSDBA password '$SYSDBA_PASSWORD' using plugin Srp;
create or alter user SYSDBA password '$SYSDBA_PASSWORD' using plugin Legacy_UserManager;
commit;
EOF
}

start_server() {
    log "starting $FBGUARD -daemon as user firebird"
    start-stop-daemon --start --quiet --oknodo --chuid firebird:firebird \
        --exec "$FBGUARD" -- -daemon -forever -pidfile "$PIDFILE" \
        </dev/null >>"$GUARD_LOG" 2>&1 || die "fbguard failed to start"
    local i
    for ((i = 0; i < START_TIMEOUT; i++)); do
        port_open && { log "server listens on $FB_HOST:$FB_PORT"; return 0; }
        sleep 1
    done
    die "Firebird did not accept connections on $FB_HOST:$FB_PORT within ${START_TIMEOUT}s"
}

# remote_check: over TCP as SYSDBA/masterkey, create a scratch database, check
# that SYSDBA exists for both user managers, drop the database.
remote_check() {
    local db="$DATA_DIR/ci_setup_check.fdb" out
    rm -f "$db"
    out=$(isql-fb -q 2>&1 <<EOF || true
create database '$FB_HOST/$FB_PORT:$db' user 'SYSDBA' password '$SYSDBA_PASSWORD';
set list on;
select trim(sec\$plugin) as ci_plugin from sec\$users where sec\$user_name = 'SYSDBA' order by 1;
drop database;
EOF
)
    rm -f "$db"
    if grep -qE '^CI_PLUGIN +Legacy_UserManager$' <<<"$out" && grep -qE '^CI_PLUGIN +Srp$' <<<"$out"; then
        return 0
    fi
    echo "$out" >&2
    return 1
}

# ------------------------------------------------------------------ server --
if port_open && [ "$(cat "$MARKER" 2>/dev/null)" = "$conf_hash" ] && [ -n "$(fb_pids)" ] && remote_check; then
    log "Firebird already running with this configuration"
else
    stop_server
    fix_perms
    set_sysdba_passwords || die "could not set the SYSDBA password"
    fix_perms
    start_server
    remote_check || die "SYSDBA/$SYSDBA_PASSWORD cannot create a database over TCP, or the legacy user is missing"
    echo "$conf_hash" > "$MARKER"
fi
fix_perms

log "Firebird $FB_VER ready: jdbc:firebirdsql:$FB_HOST/$FB_PORT:$DATA_DIR/<name>.fdb (SYSDBA / $SYSDBA_PASSWORD)"
log "databases may be created in $DATA_DIR (owner firebird)"
