-- Master data of the backend stand-in, which the app only reads.
INSERT INTO weather VALUES ('Coimbatore', 'IN', 802, 'scattered clouds', 29.5, 62, 1012, 1766018400, 1766059800, 1766040000);

-- ==== Home, maps, account, notifications (issue: home) ====

-- ==== Crops and sales (issue: produce) ====

-- ==== Expenses (issue: expense) ====

-- ==== Employees (issue: employee) ====

-- ==== Inventory, infrastructure, traders (issue: inventory) ====
