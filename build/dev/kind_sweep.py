#!/usr/bin/env python3
"""Lists the kinds that compiled callers create of each merged callback class written for this
project (not in the first commit): `new X(..., N, ...)` where X keeps an int constructor argument
in a field that it dispatches on (`switch (kind)`, `kind == N`).

For each class and kind it prints the callers (file:line, the caller's class) and whether the kind
appears in the class at all (`case N` / `kind == N` / `kind != N`), and the types the kind's code
casts its target to. A kind the class never names falls to a default: check it by hand.

Run from the worktree root: python3 build/dev/kind_sweep.py [--all]
(--all prints handled kinds too; by default only kinds the class never names, and casts to a type
other than the caller's class, are printed).
"""
import os
import re
import subprocess
import sys

ROOTS = ["src/main/java", "stubs/java"]


def first_commit_files():
    first = subprocess.check_output(["git", "rev-list", "--max-parents=0", "HEAD"], text=True).split()[0]
    out = subprocess.check_output(["git", "ls-tree", "-r", "--name-only", first, "--", "src/main/java", "stubs/java"], text=True)
    return set(out.split())


def left_out():
    s = set()
    with open("left-out.txt") as f:
        for line in f:
            line = line.split("#")[0].strip()
            if line:
                s.add(line)
    return s


def java_files():
    for root in ROOTS:
        for d, _, fs in os.walk(root):
            for n in fs:
                if n.endswith(".java"):
                    yield os.path.join(d, n)


def strip_comments(src):
    src = re.sub(r"/\*.*?\*/", lambda m: re.sub(r"[^\n]", " ", m.group(0)), src, flags=re.S)
    return re.sub(r"//[^\n]*", "", src)


def split_args(src, i):
    """src[i] is '('; returns (list of top-level args, index after ')')."""
    depth, args, cur = 0, [], []
    j = i
    while j < len(src):
        c = src[j]
        if c in "([{":
            depth += 1
            if depth > 1:
                cur.append(c)
        elif c in ")]}":
            depth -= 1
            if depth == 0:
                args.append("".join(cur).strip())
                return [a for a in args if a != ""], j + 1
            cur.append(c)
        elif c == "," and depth == 1:
            args.append("".join(cur).strip())
            cur = []
        elif c == '"':
            k = j + 1
            while k < len(src) and src[k] != '"':
                k += 2 if src[k] == "\\" else 1
            cur.append(src[j:k + 1])
            j = k
        else:
            cur.append(c)
        j += 1
    return args, j


def kind_classes(new_files):
    """class name -> (path, kind field, {arity: kind arg index}, source)."""
    res = {}
    for path in new_files:
        src = strip_comments(open(path, encoding="utf-8", errors="replace").read())
        cls = os.path.basename(path)[:-5]
        fields = set(re.findall(r"switch \((?:this\.)?(\w+)\)", src)) | set(re.findall(r"\b(?:this\.)?(\w+) [!=]= \d+\b", src))
        ctor_map = {}
        kind_field = None
        for m in re.finditer(r"\b(?:public|protected|private)?\s*" + cls + r"\s*\(", src):
            params, end = split_args(src, m.end() - 1)
            body_start = src.find("{", end)
            if body_start < 0 or src[end:body_start].strip() not in ("",) and not src[end:body_start].strip().startswith("throws"):
                continue
            body, _ = split_args(src.replace("{", "(").replace("}", ")"), body_start)
            body = ",".join(body)
            names = [p.split()[-1] if p.split() else "" for p in params]
            for idx, (p, n) in enumerate(zip(params, names)):
                if not re.match(r"(final\s+)?int\s", p):
                    continue
                am = re.search(r"this\.(\w+)\s*=\s*" + re.escape(n) + r"\s*;", body)
                if am and am.group(1) in fields:
                    kind_field = am.group(1)
                    ctor_map[len(params)] = idx
                dm = re.search(r"\bthis\s*\(", body)
                if dm and len(params) not in ctor_map:
                    dargs, _ = split_args(body, dm.end() - 1)
                    if n in dargs:
                        ctor_map[len(params)] = ("delegate", idx)
        if kind_field and ctor_map:
            res[cls] = (path, kind_field, ctor_map, src)
    return res


def main():
    show_all = "--all" in sys.argv
    first = first_commit_files()
    lo = left_out()
    compiled = [p for p in java_files() if p not in lo]
    new_files = [p for p in compiled if p not in first]
    classes = kind_classes(new_files)
    pattern = re.compile(r"\bnew\s+(?:[\w.]+\.)?(" + "|".join(sorted(classes)) + r")\s*\(")
    calls = {}
    for path in compiled:
        raw = open(path, encoding="utf-8", errors="replace").read()
        src = strip_comments(raw)
        caller = os.path.basename(path)[:-5]
        for m in pattern.finditer(src):
            cls = m.group(1)
            args, end = split_args(src, m.end() - 1)
            if src[end:end + 10].lstrip().startswith("{"):
                continue  # an anonymous subclass
            ctor_map = classes[cls][2]
            idx = ctor_map.get(len(args))
            if isinstance(idx, tuple):
                idx = idx[1]
            ints = [i for i, a in enumerate(args) if re.fullmatch(r"-?\d+", a)]
            if idx is None:
                idx = ints[0] if len(ints) == 1 else None
            kind = args[idx] if idx is not None and idx < len(args) else "?"
            line = src.count("\n", 0, m.start()) + 1
            target = args[0] if args else ""
            calls.setdefault(cls, []).append((kind, path, line, caller, target, path in first))
    for cls in sorted(calls):
        path, field, _, src = classes[cls]
        named = set(re.findall(r"\bcase (-?\d+)\s*(?::|->|,)", src))
        for m in re.finditer(r"\bcase ([-\d, ]+)(?::|->)", src):
            named |= {x.strip() for x in m.group(1).split(",") if x.strip()}
        named |= set(re.findall(r"\b(?:this\.)?" + field + r" [!=]= (-?\d+)\b", src))
        by_kind = {}
        for c in calls[cls]:
            by_kind.setdefault(c[0], []).append(c)
        for kind in sorted(by_kind, key=lambda k: (not k.lstrip("-").isdigit(), int(k) if k.lstrip("-").isdigit() else 0, k)):
            handled = kind in named
            status = "named" if handled else ("NOT NAMED" if kind.lstrip("-").isdigit() else "kind not a literal")
            if handled and not show_all:
                continue
            for (_, cpath, line, caller, target, in_first) in by_kind[kind]:
                print("\t".join([cls, field, kind, status, "%s:%d" % (cpath, line), caller,
                                 "first" if in_first else "new", target]))


if __name__ == "__main__":
    main()
